/*
 * Shows one StateCode as a Groupie row through view binding and reports taps on it. bind puts the
 * state in the binding's state variable and sets a click listener on containerCard that passes
 * that state to StateClickedListener.stateClicked, so the listener decides what a tap does.
 */
package com.evroto.primestreet

import android.view.View
import com.evroto.primestreet.databinding.AgentStateSearchResultItemBinding
import com.evroto.primestreet.model.StateCode
import com.xwray.groupie.viewbinding.BindableItem

class AgentStateSearchResultItem(private val mState: StateCode, private val listener: StateClickedListener) : BindableItem<AgentStateSearchResultItemBinding>() {

    override fun bind(viewBinding: AgentStateSearchResultItemBinding, position: Int) {
        viewBinding.apply {
            state = mState
            // The binding variable reads back as nullable, so the click listener is attached only
            // when it is non-null.
            state?.let { state ->
                containerCard.setOnClickListener {
                    listener.stateClicked(state)
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.agent_state_search_result_item

    override fun initializeViewBinding(view: View): AgentStateSearchResultItemBinding {
        return AgentStateSearchResultItemBinding.bind(view)
    }

    interface StateClickedListener {
        fun stateClicked(stateCode: StateCode)
    }
}
