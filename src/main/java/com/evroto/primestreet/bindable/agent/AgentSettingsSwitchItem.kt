/*
 * Binds a labelled on/off switch row and passes each user toggle to CheckChangedListener.
 */
package com.evroto.primestreet.bindable.agent

import android.util.Log
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AgentSettingsSwitchItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class AgentSettingsSwitchItem(private val mLabel: String,
                              private val mFlag: Boolean,
                              private val listener: CheckChangedListener):
        BindableItem<AgentSettingsSwitchItemBinding>() {

    companion object {
        private const val TAG = "AgntSttngsSwtchLstnr"
    }

    interface CheckChangedListener {
        fun onCheckChanged(checked: Boolean)
    }

    override fun bind(viewBinding: AgentSettingsSwitchItemBinding, position: Int) {
        viewBinding.label = mLabel
        // mFlag is only the starting value: each bind restores it, and toggles update only the
        // binding, never mFlag.
        viewBinding.flag = mFlag
        // A click listener fires only on user taps, so setting flag during bind sends no callback.
        // By the time it runs, isChecked already holds the new state, which is copied into the
        // binding before the listener hears it.
        viewBinding.switchToggle.setOnClickListener {
            Log.d(TAG, "isChecked(): ${viewBinding.switchToggle.isChecked}")
            viewBinding.flag = viewBinding.switchToggle.isChecked
            viewBinding.flag?.let {
                listener.onCheckChanged(it)
            }
        }
    }

    override fun initializeViewBinding(view: View): AgentSettingsSwitchItemBinding {
        return AgentSettingsSwitchItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.agent_settings_switch_item
    }
}
