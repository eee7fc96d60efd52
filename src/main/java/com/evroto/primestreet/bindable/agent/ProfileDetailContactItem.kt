/*
 * Shows one agent contact in a list row by handing the possibly null contact to the data-bound
 * layout, which does the rendering.
 */
package com.evroto.primestreet.bindable.agent

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ProfileDetailContactItemBinding
import com.evroto.primestreet.model.agent.AgentContact
import com.xwray.groupie.viewbinding.BindableItem

class ProfileDetailContactItem(private val mContact: AgentContact?) : BindableItem<ProfileDetailContactItemBinding>() {
    override fun bind(viewBinding: ProfileDetailContactItemBinding, position: Int) {
        // A null contact is passed through unchanged; the layout's bindings decide what appears.
        viewBinding.contact = mContact
    }

    override fun initializeViewBinding(view: View) = ProfileDetailContactItemBinding.bind(view)

    override fun getLayout() = R.layout.profile_detail_contact_item
}
