/*
 * Lets the user type a location query, sorts it into zip code, city or state, and returns the
 * chosen area to the calling activity. Each search launches a coroutine on the main thread that
 * looks up the user for the credentials passed in the intent, then asks the view model to search.
 * Results come back through the view model's LiveData, which is observed only between onResume and
 * onPause, and are shown sorted by name. The last query is kept in searchQuery so pull-to-refresh
 * can run it again.
 */
package com.evroto.primestreet

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroto.primestreet.bindable.AreaOfInterestSearchResultItem
import com.evroto.primestreet.databinding.SearchBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.area.GeographicArea
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.util.isEmptyOrBlank
import com.evroto.primestreet.util.stop
import com.evroto.primestreet.viewmodel.AreasOfInterestViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AreaOfInterestSearchActivity : AppCompatActivity(), CoroutineScope, SearchView.OnCloseListener, SearchView.OnQueryTextListener, AreaOfInterestSearchResultItem.AreaClickedListener {
    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy stops any search still
     * waiting on the user lookup.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {
        const val REQUEST_CODE_ADD_COVERAGE_AREA = 8343
        const val REQUEST_CODE_ADD_EXCLUDED_AREA = 8344
        /**
         * Extra key under which areaClicked puts the chosen GeographicArea in the result intent.
         */
        const val SELECTED_AREA = "selected_area"
        /**
         * Extra key read in onCreate for the caller's UserCreds.
         */
        const val USER_CRED = "user_creds"
        private const val TAG = "AOISearchAct"
    }

    private var searchManager: SearchManager? = null
    private var searchView: SearchView? = null
    private lateinit var binding: SearchBinding
    lateinit var areasOfInterestViewModel: AreasOfInterestViewModel
    lateinit var userCreds: UserCreds
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Latest text from the search view. The refresh listener reruns it, and an empty value means
     * there is nothing to refresh.
     */
    private var searchQuery: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.title = "Areas Of Interest"

        // If the extra is missing, the activity falls back to UserCreds.blank() rather than
        // failing.
        userCreds = intent?.extras?.getParcelable(USER_CRED) ?: UserCreds.blank()
        areasOfInterestViewModel = ViewModelProvider(this).get(AreasOfInterestViewModel::class.java)

        binding.recyclerResults.apply {
            layoutManager = LinearLayoutManager(this@AreaOfInterestSearchActivity)
            adapter = groupAdapter
        }

        binding.refreshSearch.apply {
            appTheme()
            setOnRefreshListener {
                // performSearch returns early on a blank query without touching the spinner, so
                // the spinner has to be stopped here.
                if (searchQuery.isEmptyOrBlank()) {
                    stop()
                } else {
                    performSearch(searchQuery)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // LiveData sends its current value to a new observer, so results that arrived while paused
        // are shown on resume.
        areasOfInterestViewModel.areasOfInterest().observe(this, Observer {
            showResults(it)
        })
    }

    override fun onPause() {
        super.onPause()
        areasOfInterestViewModel.areasOfInterest().removeObservers(this)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    // Interprets the query as "zip", "zip,state", "city,state", a two-letter state, or a city.
    private fun performSearch(query: String) = launch {
        if (query.isEmptyOrBlank()) {
            return@launch
        }

        var zipcode = ""
        var city = ""
        var state = ""
        if (query.contains(',')) {
            // With limit 2 everything after the first comma stays together. For example,
            // "12345,CA" gives zipcode "12345" and state "CA", "Austin,TX" gives city "Austin" and
            // state "TX", and "a,b,c" gives city "a" and state "bc" once commas are stripped.
            val split = query.split(',', limit = 2)
            if (split.size == 2) {
                if (TextUtils.isDigitsOnly(split.first())) {
                    zipcode = split.first()
                    state = split.last()
                } else {
                    city = split.first().replace(",", "")
                    state = split.last().replace(",", "")
                }
            } else {
                zipcode = query.replace(",", "")
            }
        } else if (TextUtils.isDigitsOnly(query)) {
            zipcode = query
        } else if (query.length == 2) {
            state = query
        } else {
            city = query
        }

        // If no user is found for the credentials, no search runs and the results stay unchanged.
        // The refresh spinner is stopped in that case.
        val user = User.getUserForCredsAsync(userCreds).await()
        if (user == null) binding.refreshSearch.stop()
        user?.let {
            // No result is returned here. Results arrive through the LiveData observed in
            // onResume, and showResults stops the spinner.
            areasOfInterestViewModel.search(it.authToken(), zipcode, city, state)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // The search view starts expanded, and this activity receives both close and query events.
        searchView = (menu?.findItem(R.id.action_search)?.actionView as SearchView)?.also {
            it.setSearchableInfo(searchManager?.getSearchableInfo(componentName))
            it.isIconified = false
            it.setOnCloseListener(this)
            it.setOnQueryTextListener(this)
            Log.d(TAG, "Setting Up Search View Bro")
        }
        return true
    }

    override fun onClose(): Boolean {
        Log.d(TAG, "searchView.onClose()")
        // Returning false leaves SearchView's default close handling in place.
        return false
    }

    /**
     * Each text change starts a new search. Returning true marks the event as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        Log.d(TAG, "searchView.onQueryTextChanged(): $newText")
        if (newText != null) {
            searchQuery = newText
            performSearch(newText)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        Log.d(TAG, "searchView.onQueryTextSubmit(): $query")
        searchView?.let {
            // The keyboard is hidden only on submit, not on text changes.
            hideKeyboard(this, it)
        }

        if (query != null) {
            searchQuery = query
            performSearch(query)
        }
        return true
    }

    override fun areaClicked(area: GeographicArea) {
        // The caller gets RESULT_OK with the area under SELECTED_AREA.
        Intent().apply {
            this.putExtra(SELECTED_AREA, area)
            setResult(Activity.RESULT_OK, this)
        }
        finishAfterTransition()
    }

    private fun showResults(areas: List<GeographicArea>) {
        binding.refreshSearch.stop()
        // The list is cleared before re-adding, so it shows only the latest result set, ordered by
        // name.
        groupAdapter.clear()

        areas.sortedBy { it.name }.forEach {
            groupAdapter.add(AreaOfInterestSearchResultItem(it, this))
        }
    }
}
