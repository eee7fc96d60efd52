/*
 * Shows an agent's name as one bound row and, on tap, opens a dialog with two edit fields filled
 * from the current first and last names. The fields are ObservableField holders handed to the
 * dialog's list items. Save reads them back and writes non-blank values into the same AgentName
 * object the binding holds. It then rebuilds the display string and reports the name to the update
 * listener as a JSON fragment.
 */
package com.evroto.primestreet.bindable.agent

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.evroto.primestreet.R
import com.evroto.primestreet.bindable.EditTextDialogItem
import com.evroto.primestreet.databinding.ProfileNameItemBinding
import com.evroto.primestreet.model.agent.Agent
import com.evroto.primestreet.model.agent.AgentName
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class ProfileNameItem(
    private val ctx: Context,
    private val mName: AgentName,
    internal val updateListener: Agent.UpdateListener
) : BindableItem<ProfileNameItemBinding>() {
    companion object {
        private const val TAG = "ProfileNameItem"
    }

    override fun bind(viewBinding: ProfileNameItemBinding, position: Int) {
        viewBinding.name = mName
        // The click handler captures this object, which is mName itself, so edits made on Save
        // change both mName and the bound value.
        viewBinding.name?.let { name ->
            viewBinding.container.setOnClickListener {
                // EditText Dialog
                MaterialDialog(ctx).show {
                    title(text = "Edit Name")
                    // A null part starts its field as an empty string rather than null.
                    val firstName = ObservableField<String>(name.first ?: "")
                    val lastName = ObservableField<String>(name.last ?: "")
                    val adapter = GroupAdapter<GroupieViewHolder>()
                    adapter.add(EditTextDialogItem(ctx, firstName, "First Name", 96))
                    adapter.add(EditTextDialogItem(ctx, lastName, "Last Name", 96))
                    customListAdapter(adapter, LinearLayoutManager(ctx))
                    negativeButton(text = "Cancel") {
                        Log.d(TAG, "Canceled")
                        dismiss()
                    }
                    positiveButton(text = "Save") {
                        Log.d(TAG, "First Name: ${name.first}")
                        Log.d(TAG, "Last Name: ${name.last}")
                        // Update DataBinding object
                        val fName = firstName.get() ?: ""
                        Log.d(TAG, "First Name Live: $fName")
                        // A blank entry leaves the old value in place, so clearing a field never
                        // erases a name part.
                        if (!fName.isBlank()) viewBinding.name?.first = fName
                        val lName = lastName.get() ?: ""
                        Log.d(TAG, "Last Name Live: $lName")
                        if (!lName.isBlank()) viewBinding.name?.last = lName
                        // The display string and the update call happen only when both parts are
                        // non-blank after the merge. For example, if the first name is entered as
                        // X and the last is left blank while stored as Y, the result is display X
                        // Y. A name still missing one part is changed locally but not sent.
                        if (!(name.first ?: "").isBlank() && !(name.last ?: "").isBlank()) {
                            name.display = "${name.first} ${name.last}"
                            Log.d(TAG, "Name Updated: ${name.display}")
                            viewBinding.name?.let { updateListener.updateAgent("{\"name\": ${it.toJson()}}") }
                        }
                        dismiss()
                    }
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): ProfileNameItemBinding {
        return ProfileNameItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.profile_name_item
    }
}
