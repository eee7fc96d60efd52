/*
 * Shows one MLS ID in a list row and reports taps on its remove button to a listener. The item
 * never changes any list itself; what removal means is up to the listener.
 */
package com.evroto.primestreet.bindable

import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AgentMlsItemBinding
import com.evroto.primestreet.model.agent.MlsId
import com.xwray.groupie.databinding.BindableItem

class AgentMlsIdItem(

    var id: MlsId,

    var listener: MlsIdItemListener
) :
    BindableItem<AgentMlsItemBinding>() {

    interface MlsIdItemListener {
        fun onRemoveClicked(remove: MlsId)
    }

    override fun bind(viewBinding: AgentMlsItemBinding, position: Int) {
        viewBinding.mlsId = id
        viewBinding.buttonRemoveId.setOnClickListener {
            // Passes the same id object that was bound, so the listener can find that entry in its
            // own list.
            listener.onRemoveClicked(id)
        }
    }

    override fun getLayout(): Int = R.layout.agent_mls_item
}
