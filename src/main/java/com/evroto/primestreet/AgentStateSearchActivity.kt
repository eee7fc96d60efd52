/*
 * Lets the user find a StateCode by typing part of its display name, and hands the tapped state
 * back to the calling activity as a result. Each submitted or changed query is stored in
 * searchQuery, and performSearch rebuilds the Groupie adapter with one AgentStateSearchResultItem
 * per match. The SearchView exists only after onCreateOptionsMenu has run. Tapping a row calls
 * back stateClicked, which sets RESULT_OK with the state's enum name and finishes the activity.
 */
package com.evroto.primestreet

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroto.primestreet.databinding.SearchBinding
import com.evroto.primestreet.model.StateCode
import com.evroto.primestreet.model.displayText
import com.evroto.primestreet.util.appTheme
import com.evroto.primestreet.util.hideKeyboard
import com.evroto.primestreet.util.isEmptyOrBlank
import com.evroto.primestreet.util.stop
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class AgentStateSearchActivity : AppCompatActivity(), SearchView.OnQueryTextListener, SearchView.OnCloseListener, AgentStateSearchResultItem.StateClickedListener {
    private lateinit var binding: SearchBinding
    private var searchManager: SearchManager? = null
    private var searchView: SearchView? = null
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Holds the last text from the search view; performSearch reads this field rather than a
     * parameter, so it must be set before each call.
     */
    private var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.title = "States"

        (binding.recyclerResults)?.apply {
            layoutManager = LinearLayoutManager(this@AgentStateSearchActivity)
            adapter = groupAdapter
        }

        (binding.refreshSearch)?.apply {
            appTheme()
            // Pulling to refresh does not rerun the search; the listener only calls stop.
            setOnRefreshListener {
                stop()
            }
        }
    }

    companion object {
        const val TAG = "StateSearchAct"
        /**
         * Intent extra key under which stateClicked returns the chosen state's enum name.
         */
        const val SELECTED_STATE = "selected_state"
        const val REQUEST_CODE_ADD_AGENT_STATE = 5266
    }

    private fun performSearch() {
        // An empty or blank query leaves the adapter untouched, so the rows from the last
        // non-blank query stay on screen.
        if (!searchQuery.isEmptyOrBlank()) {
            // Keep states whose display name starts with, contains or equals the query
            val filteredStates: List<StateCode> = StateCode.values().filter { state ->
                state.displayText().startsWith(searchQuery, ignoreCase = true)
                        || state.displayText().contains(searchQuery, ignoreCase = true)
                        || state.displayText().contentEquals(searchQuery)
            }
            // Since contains already covers the other two tests, a state matches when the query is
            // anywhere in its display text in any case, e.g. "Abcd" matches "BC". Both branches
            // clear first, so old rows never mix with new ones, and with no match the list ends
            // empty.
            if (filteredStates.isNotEmpty()) {
                groupAdapter.clear()
                for (state in filteredStates) {
                    groupAdapter.add(AgentStateSearchResultItem(state, this@AgentStateSearchActivity))
                }
            } else {
                groupAdapter.clear()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchManager = (getSystemService(Context.SEARCH_SERVICE)) as SearchManager
        searchView = (menu?.findItem(R.id.action_search)?.actionView) as SearchView
        searchView?.apply {
            setSearchableInfo(searchManager?.getSearchableInfo(componentName))
            // Expands the text field at once instead of showing only the search icon.
            isIconified = false
            setOnCloseListener(this@AgentStateSearchActivity)
            setOnQueryTextListener(this@AgentStateSearchActivity)
        }
        Log.d(TAG, "Setting Up Search View Bro")
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        Log.d(TAG, "searchView.onQueryTextSubmit(): $query")
        searchView?.let { this.hideKeyboard(it) }
        query?.let {
            searchQuery = it
            performSearch()
        }
        // Returning true marks the query as handled, so the SearchView does not launch its own
        // search with the searchable info.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        Log.d(TAG, "searchView.onQueryTextChanged(0: $newText")
        // This runs on every edit, so the list is refiltered per keystroke.
        newText?.let {
            searchQuery = newText
            performSearch()
        }
        return true
    }

    override fun onClose(): Boolean {
        Log.d(TAG, "searchView.onClose()")
        // Returning false lets the SearchView do its default close, clearing the text and
        // collapsing the field.
        return false
    }

    override fun stateClicked(stateCode: StateCode) {
        Log.d(TAG, "stateClicked(): ${stateCode.displayText()}")
        val resultIntent = Intent().apply {
            // Only the enum name is sent, so the receiver can rebuild the value with
            // StateCode.valueOf.
            putExtra(SELECTED_STATE, stateCode.name)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        // The result must be set before finishing, or the caller would not receive it.
        finishAfterTransition()
    }
}
