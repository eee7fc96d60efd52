/*
 * Shows a referral's notes in a paged list, ten per page, using the user data and referral id
 * passed in the launching intent. onCreate reads both values, sets up the toolbar, pull-to-refresh
 * and the recycler, then initData builds a LiveData of pages whose pages come from
 * NoteListDataSource. The observer hands each non-empty page list to listAdapter. Both values are
 * written into the saved state and read back in onRestoreInstanceState, which runs after onCreate,
 * so the list is already built from the intent values by then.
 */
package com.evroto.primestreet

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.evroto.primestreet.databinding.ToolbarSwipeRefreshListBinding
import com.evroto.primestreet.model.UserData
import com.evroto.primestreet.model.referral.ReferralNote
import com.evroto.primestreet.repo.NoteListAdapter
import com.evroto.primestreet.repo.NoteListDataSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class NoteListActivity : AppCompatActivity(), CoroutineScope {
    private lateinit var userData: UserData
    private lateinit var referralId: String
    private lateinit var binding: ToolbarSwipeRefreshListBinding

    private val listAdapter = NoteListAdapter()
    private var liveData: LiveData<PagedList<ReferralNote>>? = null
    /**
     * Placeholders are off, so the adapter only ever holds loaded notes, and each page asks for
     * 10.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(10)
        .setEnablePlaceholders(false).build()

    override val coroutineContext: CoroutineContext
    get() {
        return Dispatchers.Main
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key falls back to UserData.empty() and an empty id, so the lateinit fields are
        // always set.
        userData = savedInstanceState.getParcelable(USER_DATA) ?: UserData.empty()
        referralId = savedInstanceState.getString(REFERRAL_ID) ?: ""

        Log.i(TAG, "onRestoreInstanceState()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarSwipeRefreshListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.run {
            title = "Notes"
            setDisplayHomeAsUpEnabled(true)
        }

        Log.i(TAG, "onCreate()")

        val extras = intent?.extras
        // With no extras at all, both safe calls yield null and the same fallbacks apply as on
        // restore.
        userData = extras?.getParcelable(USER_DATA) ?: UserData.empty()
        referralId = extras?.getString(REFERRAL_ID) ?: ""

        // The listener loads nothing; it only clears the spinner so the refresh gesture does not
        // stay stuck.
        binding.refresh.setOnRefreshListener {
            // Empty for now
            binding.refresh.isRefreshing = false
        }

        // Init Note Recycler
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@NoteListActivity)
            adapter = listAdapter
        }

        // Runs after the recycler has its adapter, so the first submitted list has somewhere to
        // go.
        initData()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the values are in the bundle the framework keeps.
        outState.putParcelable(USER_DATA, userData)
        outState.putString(REFERRAL_ID, referralId)
        super.onSaveInstanceState(outState)

       Log.i(TAG,"onSaveInstanceState()")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG,"onResume()")
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG,"onPause()")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                // Goes to the parent activity declared for this one rather than just finishing.
                NavUtils.navigateUpFromSameTask(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initData() {
        val user = userData.authToken()
        val agent = userData.agentId()

        // The token, agent id and referral id are fixed into the factory here, so changing them
        // later needs a new builder.
        liveData = initDataListBuilder(config, user, agent, referralId).build()

        observeItems()

    }

    private fun observeItems() {
        // Set Observer Here!
        liveData?.let { itemSource ->
            Log.d("WTF","Observe Items called and ready")
            itemSource.observe(this, object : Observer<PagedList<ReferralNote>> {
                override fun onChanged(list: PagedList<ReferralNote>) {
                    Log.d("WTF","Observe happened: " + list.size)
                    // An empty page list is never submitted, so an empty result leaves whatever
                    // the adapter last showed.
                    if (!list.isEmpty()) {
                        Log.d("WTF","Activity Observe:We have notes woot woot!")
                        listAdapter.submitList(list)
                    }
                }
            })
        }
    }

    private fun initDataListBuilder(
        config: PagedList.Config, token: String, uid: String, id: String
    ) = LivePagedListBuilder(object : DataSource.Factory<Int, ReferralNote>() {
            // The paging library calls create again each time the current source is invalidated,
            // giving a fresh NoteListDataSource.
            override fun create(): DataSource<Int, ReferralNote> {
                return  NoteListDataSource(token, uid, id)
            }
    }, config).setInitialLoadKey(0)


    companion object {
        const val USER_DATA = "user_data"
        const val TAG = "NoteLstAct"
        const val REFERRAL_ID = "referral_id"
    }

}
