/*
 * Shows one StateCode as a row with a remove button and reports taps on that button.
 */
package com.evroto.primestreet.bindable.agent

import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AgentStateItemBinding
import com.evroto.primestreet.model.StateCode
import com.xwray.groupie.viewbinding.BindableItem

class AgentStateItem(private val mState: StateCode,
                     private val listener: AgentStateItemListener):
        BindableItem<AgentStateItemBinding>() {

    interface AgentStateItemListener {
        fun onRemoveClicked(state: StateCode, item: AgentStateItem)
    }

    override fun bind(viewBinding: AgentStateItemBinding, position: Int) {
        viewBinding.state = mState
        // The item itself goes along with the state so the listener can remove this exact row from
        // its group, even when two rows show the same state.
        viewBinding.state?.let { state ->
            viewBinding.buttonRemoveState.setOnClickListener {
                listener.onRemoveClicked(state, this)
            }
        }
    }

    override fun initializeViewBinding(view: View): AgentStateItemBinding {
        return AgentStateItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.agent_state_item
    }
}
