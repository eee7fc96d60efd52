/*
 * Runs a referral search screen. Each typed or submitted query starts a coroutine that resolves
 * the signed-in user from the passed credentials and asks ReferralViewModel to search. Results
 * come back through the view model's LiveData, which is observed only between onResume and
 * onPause. They are drawn into a Groupie adapter as sorted result rows, a no-results row or an
 * error row. Submitted queries are saved as recent suggestions, and tapping a result opens
 * ReferralActivity and closes this screen.
 */
package com.evroto.primestreet

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroto.primestreet.bindable.ErrorListItem
import com.evroto.primestreet.bindable.NoResultsListItem
import com.evroto.primestreet.bindable.referral.ReferralSearchResultItem
import com.evroto.primestreet.databinding.SearchBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralClickedListener
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.util.start
import com.evroto.primestreet.util.stop
import com.evroto.primestreet.viewmodel.ReferralViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReferralSearchActivity : AppCompatActivity(), SearchView.OnCloseListener,
    SearchView.OnQueryTextListener, ReferralClickedListener {


    companion object {
        const val TAG = "RefSrchAct"
        const val USER_CREDS = "user_creds"
    }

    private lateinit var binding: SearchBinding
    private lateinit var referralViewModel: ReferralViewModel

    private var searchManager: SearchManager? = null
    private var searchView: SearchView? = null
    /**
     * Set in onCreate from the USER_CREDS extra, or UserCreds.blank() when no such extra is
     * present, and forwarded unchanged to ReferralActivity on click.
     */
    private lateinit var userCreds: UserCreds

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Last text seen from the search view, reused by pull-to-refresh and by the recent-suggestion
     * save on submit.
     */
    private var searchQuery: String = ""

    override fun onClose(): Boolean {
        Log.d(TAG, "searchViewOnClose()")
        // Returning false keeps SearchView's default close behaviour, which clears the text and
        // collapses the view.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        Log.d(TAG, "onQueryTextSubmit(query: $query)")
        this.searchView?.let {
            hideKeyboard(this@ReferralSearchActivity, it)
        }
        // Null queries are ignored. A submitted query is searched again even though
        // onQueryTextChange already searched it, then stored so it appears in later suggestions.
        query?.let {
            searchQuery = it
            performSearch(it)
            with(
                SearchRecentSuggestions(
                    this, ReferralSuggestionProvider.AUTHORITY, ReferralSuggestionProvider.MODE
                )
            ) {
                saveRecentQuery(searchQuery, null)
            }
        }

        // True marks the submit as handled, so SearchView does not send its own search intent.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        Log.d(TAG, "onQueryTextChange(newText: $newText)")
        // Every change starts a new search, including clearing the box to an empty string.
        newText?.let {
            searchQuery = it
            performSearch(it)
        }
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.i(TAG, "newIntent() " + intent + "?.action")
        // An ACTION_VIEW intent carries its query under SearchManager.QUERY. setQuery with submit
        // set to true routes it through onQueryTextSubmit, so it is both searched and saved, and
        // then the view's focus is cleared.
        if (Intent.ACTION_VIEW == intent?.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            Log.i(TAG, "Query: $query")
            this.searchView?.setQuery(query, true)
            this.searchView?.clearFocus()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.apply {
            title = "Referrals"
            setDisplayHomeAsUpEnabled(true)
        }
        userCreds =
            intent?.extras?.getParcelable(USER_CREDS) ?: UserCreds.blank()
        referralViewModel = ViewModelProvider(this).get(ReferralViewModel::class.java)
        binding.recyclerResults.apply {
            layoutManager = LinearLayoutManager(this@ReferralSearchActivity)
            adapter = groupAdapter
        }

        binding.refreshSearch.apply {
            appTheme()
            setOnRefreshListener {
                // Refresh does nothing for a blank query, since there is no search to repeat.
                if (searchQuery.isNotBlank()) {
                    performSearch(searchQuery)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Observers are attached here and removed in onPause, so each resume adds exactly one
        // pair. LiveData hands a new observer its latest value, so earlier results are redrawn on
        // return.
        referralViewModel.referralList().observe(this) {
            showResults(it)
        }
        referralViewModel.error().observe(this) {
            Log.e(TAG, "Referral Search Error: " + it?.toJson())
            showError()
        }
    }

    override fun onPause() {
        super.onPause()
        referralViewModel.referralList().removeObservers(this)
        referralViewModel.error().removeObservers(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView

        this.searchView?.let {
            // Links the view to this activity's searchable configuration for its suggestions.
            // setIconified(false) opens it expanded, and refinement lets a suggestion be copied
            // into the query box.
            it.setSearchableInfo(searchManager?.getSearchableInfo(componentName))
            it.setIconified(false)
            it.isQueryRefinementEnabled = true
            it.setOnCloseListener(this)
            it.setOnQueryTextListener(this)
            Log.d(TAG, "Setting Up search view")
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both handled cases still fall through to the superclass call below.
            android.R.id.home -> finishAfterTransition()
            R.id.action_clear_suggestions -> clearSuggestions()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Runs on the main dispatcher so view updates happen on the UI thread, while awaiting the user
     * lookup suspends without blocking it. A null user shows the error row. Otherwise results
     * reach the screen later through the observers set in onResume, whose handlers stop the
     * refresh indicator.
     */
    private fun performSearch(query: String): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            binding.refreshSearch.start()
            User.getUserForCredsAsync(userCreds).await()?.let {
                referralViewModel.searchReferrals(it.authToken(), it.agentId(), query)
            } ?: showError()

        }
    }

    private fun showError() {
        binding.refreshSearch.stop()
        groupAdapter.clear()
        groupAdapter.add(ErrorListItem())
    }

    private fun showEmpty() {
        binding.refreshSearch.stop()
        groupAdapter.clear()
        groupAdapter.add(NoResultsListItem())
    }

    /**
     * Clears before filling, so rows never pile up across searches. An empty list is handed to
     * showEmpty. Otherwise rows are added in ascending order of displayName(), each with this
     * activity as its click listener.
     */
    private fun showResults(list: List<Referral>) {
        binding.refreshSearch.stop()
        groupAdapter.clear()
        if (list.isEmpty()) {
            showEmpty()
        } else {
            list.sortedBy { it.displayName() }.forEach {
                groupAdapter.add(ReferralSearchResultItem(this, it, this))
            }
        }
    }

    override fun onReferralClicked(
        referralId: String, opportunityId: String,
        isEditable: Boolean, referralType: ReferralType
    ) {
        // The credentials are passed on so the next screen can look up the same user. is_rental is
        // true only for ReferralType.RENTAL.
        val intent = Intent(this, ReferralActivity::class.java).apply {
            action = "ref_view"
            putExtra(USER_CREDS, userCreds)
            putExtra("referral_id", referralId)
            putExtra("opportunity_id", opportunityId)
            putExtra("is_editable", isEditable)
            putExtra("is_rental", referralType == ReferralType.RENTAL)
        }
        startActivity(intent)
        // finish() removes the search screen, so Back from ReferralActivity does not return here.
        finish()
    }

    /**
     * Uses the same authority and mode as the save in onQueryTextSubmit, so it erases the history
     * that call builds.
     */
    private fun clearSuggestions() {
        SearchRecentSuggestions(
            this, ReferralSuggestionProvider.AUTHORITY, ReferralSuggestionProvider.MODE
        ).clearHistory()
    }
}
