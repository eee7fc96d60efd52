/*
 * Shows an add-note screen filled with sample text and returns RESULT_OK to its caller once the
 * user confirms a note that is not blank. The ReferralNote is filled in by the init block when the
 * activity is constructed, before onCreate binds it to the layout, so the field shows the sample
 * text straight away. Tapping the done action hides the keyboard and checks the note's text; a
 * blank note gets an error on the input, otherwise the result is set and the activity finishes.
 * Only the result code goes back, because the result intent carries no extras.
 */
package com.evroto.primestreet

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.evroto.primestreet.databinding.AddNoteBinding
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.util.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.joda.time.DateTime
import kotlin.coroutines.CoroutineContext

class TutorialNoteActivity : AppCompatActivity(), CoroutineScope {
  /**
   * Coroutines started in this scope run on the main thread.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main

  private var referralId: String? = null
  /**
   * The same instance is given to the layout through binding.note, and validateAndSaveNote reads
   * its text when done is tapped.
   */
  private val note: ReferralNote = ReferralNote()

  private lateinit var binding: AddNoteBinding

  @SuppressLint("SetTextI18n")
  override fun onCreate(savedInstanceState: Bundle?) {
    Log.i(TAG, "onCreate()")
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.add_note)
    setSupportActionBar(binding.toolbar.root)

    supportActionBar?.apply {
      title = "Add Note"
      setDisplayHomeAsUpEnabled(true)
      setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
    }

    binding.note = note

    binding.textEditWelcome.setText("We've filled in the note for you this time please " +
      "tap the done checkmark in the upper right corner")

    // Focus goes to the note body first so that the forced soft keyboard below types into it.
    binding.textInputNoteBody.requestFocus()

    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_option_done, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        return true
      }
      // After the note is handled, the code falls through to the superclass call instead of
      // returning true.
      R.id.action_done -> {
        hideKeyboard(this, binding.textInputNoteBody)
        Log.i(TAG, "Note Text: ${note.text}")
        validateAndSaveNote()
      }
    }
    return super.onOptionsItemSelected(item)
  }

  private fun validateAndSaveNote() {
    // isBlank treats both empty text and text made only of whitespace as missing, so neither can
    // be saved.
    if (note.text.isBlank()) {
      binding.textInputNoteBody.error = "Note cannot be blank"
      binding.textInputNoteBody.requestFocusFromTouch()
    } else {
      Log.d(TAG, "All good lets send it")
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

      completeActivity()
    }
  }

  /**
   * The empty Intent means the caller learns only that the user finished, through RESULT_OK.
   */
  private fun completeActivity() {
    val intent = Intent()
    setResult(Activity.RESULT_OK, intent)
    finishAfterTransition()
  }

  /**
   * Runs at construction, before onCreate, so the sample text and the current time are already set
   * when the note is bound. For example, a note opened now gets a time string in ISO form from
   * DateTime.toString.
   */
  init {
    note.text = "Spoke on the phone, meeting in 3 days"
    note.time = DateTime.now().toString()
  }

  companion object {
    const val TAG: String = "TutNoteAct"
    /**
     * TutorialActivity passes this code to startActivityForResult and checks it when the result
     * returns.
     */
    const val REQUEST_CODE: Int = 819
  }
}
