/*
 * Shows the signed-in agent's MLS IDs in a single list section and lets the agent add or remove
 * one. Credentials come from the launching intent. Every remote call first resolves a user from
 * those credentials on the main-thread coroutine scope, and does nothing if no user comes back.
 * Each agent the view model emits replaces `agent` and rebuilds the list. So `agent` is only read
 * after the first emission, from the list, its footer dialog or item callbacks.
 */
package com.evroto.primestreet

import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.evroto.primestreet.bindable.AgentMlsIdItem
import com.evroto.primestreet.bindable.EditTextDialogItem
import com.evroto.primestreet.bindable.NewEntryItem
import com.evroto.primestreet.bindable.TextHeaderItem
import com.evroto.primestreet.databinding.ToolbarRecyclerActivityBinding
import com.evroto.primestreet.model.UserCreds
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.MlsId
import com.evroto.primestreet.model.auth.User
import com.evroto.primestreet.viewmodel.AgentViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lists the agent's MLS IDs and lets the agent add one (up to 3) or remove one (never the last).
 */
class MlsActivity : AppCompatActivity(), CoroutineScope, AgentMlsIdItem.MlsIdItemListener {

    private lateinit var binding: ToolbarRecyclerActivityBinding
    private lateinit var userCreds: UserCreds
    private lateinit var agentViewModel: AgentViewModel
    internal lateinit var agent: Agent
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Every `launch` in this activity runs on the main dispatcher, so UI and `agent` updates need
     * no thread switch.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarRecyclerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)
        supportActionBar?.run {
            title = "MLS ID(s)"
            setDisplayHomeAsUpEnabled(true)
        }

        // A missing extra falls back to `UserCreds.blank()` rather than failing here.
        userCreds = intent?.extras?.getParcelable(USER_CREDS) ?: UserCreds.blank()

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@MlsActivity)
            adapter = groupAdapter
        }

        agentViewModel = ViewModelProvider(this).get(AgentViewModel::class.java)
        // `showMlsIds` must run only after `agent` is assigned, which this order ensures.
        agentViewModel.agent().observe(this, {
            agent = it
            showMlsIds()
        })

        fetchData()
    }

    internal fun fetchData() = launch {
        User.getUserForCredsAsync(userCreds).await()?.run {
            agentViewModel.fetchAgent(authToken(), agentId(), true)
        }
    }

    /**
     * After patching, it waits 500 ms and then refetches, so the observer redraws the list from
     * the refreshed agent.
     */
    private fun patchAgent(fields: String) = launch {
        User.getUserForCredsAsync(userCreds).await()?.run {
            agentViewModel.patchAgent(authToken(), fields, agent)
            delay(500)
            fetchData()
        }
    }

    private fun deleteMlsId(mlsId: MlsId) = launch {
        User.getUserForCredsAsync(userCreds).await()?.run {
            Log.d(TAG, "Deleting mls id")
            agentViewModel.deleteMlsId(authToken(), agentId(), mlsId)
        }
    }

    /**
     * It clears the adapter before adding, so repeated emissions replace the section instead of
     * stacking copies.
     */
    private fun showMlsIds() {
        val section = Section().apply {
            setHeader(TextHeaderItem("MLS ID(s)"))
            // The add footer is left off only when there are exactly 3 IDs. With 2 IDs it is
            // shown; with 3 it is not.
            if (agent.mlsIds.size != 3) {
                setFooter(NewEntryItem("Add MLS ID") { showAddMlsIdDialog() })
            }
            update(agent.mlsIds.map { AgentMlsIdItem(it, this@MlsActivity) })
        }
        groupAdapter.clear()
        groupAdapter.add(section)
    }

    private fun showAddMlsIdDialog() {
        val dialog = MaterialDialog(this)
        dialog.title(text = "Add MLS ID")
        val idObservable: ObservableField<String> = ObservableField("")
        val section = GroupAdapter<GroupieViewHolder>()
        section.add(EditTextDialogItem(this, idObservable, "MLS ID", InputType.TYPE_CLASS_TEXT))
        dialog.customListAdapter(section, LinearLayoutManager(this))
        dialog.negativeButton(text = "Cancel", click = MlsDialogCancelListener(dialog))
        // Blank input only closes the dialog. Otherwise the new ID is appended to the local list
        // first, and the whole list is sent as the body, e.g. {"mlsIds": <list JSON>}.
        dialog.positiveButton(text = "Save") {
            val temp = idObservable.get() ?: ""
            if (temp.isNotBlank()) {
                agent.mlsIds.add(MlsId(mlsId = temp))
                patchAgent("{\"mlsIds\": " + agent.mlsIdsJson() + "}")
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onRemoveClicked(remove: MlsId) {
        // With 2 or more IDs, the success observer is registered before the delete starts. With
        // exactly 1, a dialog is shown and nothing is deleted.
        if (agent.mlsIds.size > 1) {
            agentViewModel.success.observeOnce(this, RemoveMlsIdCallback(this, remove))
            deleteMlsId(remove)
        } else {
            MaterialDialog(this).run {
                title(text = getString(R.string.remove_last_mls_id_title))
                message(text = getString(R.string.remove_last_mls_id_message))
                positiveButton(text = "OK", click = DismissDialogCallback(this))
                show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow, enabled in `onCreate`, navigates to the parent activity in
            // the same task.
            android.R.id.home -> {
                NavUtils.navigateUpFromSameTask(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val TAG = "MlsActivity"
        /**
         * Intent extra key under which callers pass the `UserCreds` parcelable read in `onCreate`.
         */
        const val USER_CREDS = "user_creds"
    }
}
