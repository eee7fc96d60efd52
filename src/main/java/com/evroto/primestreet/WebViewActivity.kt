/*
 * Shows a web page under a toolbar, taking the page title and URL from the launching intent's
 * extras under ARG_TITLE and ARG_URL. Missing extras fall back to empty strings.
 */
package com.evroto.primestreet

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evroto.primestreet.databinding.WebToolbarBinding

class WebViewActivity : AppCompatActivity() {
  private lateinit var title: String
  private lateinit var url: String

  private lateinit var binding: WebToolbarBinding

  /**
   * The system calls this after onCreate, so by then the page has already been loaded from the
   * intent's values.
   */
  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    title = savedInstanceState.getString(ARG_TITLE, "")
    url = savedInstanceState.getString(ARG_URL, "")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = WebToolbarBinding.inflate(layoutInflater)
    val view: View = binding.root
    setContentView(view)

    setSupportActionBar(binding.toolbar.root)

    intent?.extras?.let {
      title = it.getString(ARG_TITLE, "")
      url = it.getString(ARG_URL, "")
    }

    supportActionBar?.apply {
      // The this@WebViewActivity qualifier is needed because inside apply a bare title would mean
      // the ActionBar's own title.
      this.title = this@WebViewActivity.title
      setDisplayHomeAsUpEnabled(true)
    }

    binding.mainContent.loadUrl(url)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar's up arrow acts exactly like the back button.
      android.R.id.home -> {
        onBackPressed()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    const val TAG: String = "WebViewAct"

    const val ARG_TITLE = "title"
    const val ARG_URL = "url"
  }
}
