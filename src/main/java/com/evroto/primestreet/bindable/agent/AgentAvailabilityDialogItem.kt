/*
 * Renders one DoNotDisturb choice as a tappable row whose icon, text and colour come from the
 * option's extension functions, and reports a tap through DoNotDisturbListener.
 */
package com.evroto.primestreet.bindable.agent

import android.content.res.ColorStateList
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AgentAvailabilityDialogItemBinding
import com.evroto.primestreet.model.agent.DoNotDisturb
import com.evroto.primestreet.model.agent.displayText
import com.evroto.primestreet.model.agent.imageRes
import com.evroto.primestreet.model.agent.tint
import com.xwray.groupie.viewbinding.BindableItem

class AgentAvailabilityDialogItem(private val doNotDisturb: DoNotDisturb,
                                  private val listener: DoNotDisturbListener):
        BindableItem<AgentAvailabilityDialogItemBinding>() {

    interface DoNotDisturbListener {
        fun onDoNotDisturbSelected(doNotDisturb: DoNotDisturb)
    }

    override fun bind(viewBinding: AgentAvailabilityDialogItemBinding, position: Int) {

        viewBinding.option = doNotDisturb
        // tint() yields a colour int that serves both as the icon's foreground tint and as the
        // text colour, so icon and label always share one colour.
        viewBinding.icon.foregroundTintList = ColorStateList.valueOf(doNotDisturb.tint())
        viewBinding.textValue.setTextColor(doNotDisturb.tint())

        // option was just set from a non-null value, so this block runs on every bind.
        viewBinding.option?.let {
            viewBinding.icon.setImageResource(it.imageRes())
            viewBinding.textValue.text = it.displayText()
            it.tint()
        }

        // The click reads option at tap time, so it reports whatever the binding holds when tapped
        // rather than a value captured during bind.
        viewBinding.container.setOnClickListener {
            viewBinding.option?.let { listener.onDoNotDisturbSelected(it) }
        }
    }

    override fun initializeViewBinding(view: View): AgentAvailabilityDialogItemBinding {
        return AgentAvailabilityDialogItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.agent_availability_dialog_item
    }
}
