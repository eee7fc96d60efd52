/*
 * Groupie item that binds an agent's name, broker and snooze span into a profile header and lets
 * the user switch availability on or off. bind() sets the switch, avatar colour and Do Not Disturb
 * icon from the current snooze, then installs a listener. Turning the switch on clears the snooze,
 * and turning it off opens a dialog where a span is chosen. Chosen spans are kept in
 * mCurrentSnooze and passed to SnoozeUpdateListener, and cancelling the dialog turns the switch
 * back on and rebinds.
 */
package com.evroto.primestreet.bindable.agent

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.list.customListAdapter
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ProfileDetailHeaderItemBinding
import com.evroto.primestreet.model.DateSpan
import com.evroto.primestreet.model.agent.AgentName
import com.evroto.primestreet.model.agent.Broker
import com.evroto.primestreet.model.agent.DoNotDisturb
import com.evroto.primestreet.util.isAvailable
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class ProfileDetailHeaderItem(
        private val ctx: Context,
        private val mName: AgentName,
        private val mBroker: Broker?,
        private val mSnooze: DateSpan?,
        val snoozeUpdateListener: SnoozeUpdateListener
) : BindableItem<ProfileDetailHeaderItemBinding>() {

    /**
     * Mutable copy of the snooze, starting from the constructor value. The switch and dialog
     * update it, so a rebind through notifyChanged shows the latest choice.
     */
    private var mCurrentSnooze: DateSpan? = mSnooze

    companion object {
        private const val TAG = "PrflDtHdrItm"
        private const val AVAILABLE = "I am Available"
        private const val DO_NOT_DISTURB = "Do Not Disturb"
    }

    override fun bind(viewBinding: ProfileDetailHeaderItemBinding, position: Int) {
        viewBinding.name = mName
        viewBinding.broker = mBroker
        viewBinding.snooze = mCurrentSnooze

        val mColor = ContextCompat.getColor(ctx, R.color.colorPrimary)
        val unavailableColor = ContextCompat.getColor(ctx, R.color.error)
        
        viewBinding.iconCircleInitial.apply {
            setShapeColor(mColor)
            try {
                // first() throws on an empty first name, and the catch then shows a blank letter
                // instead.
                setLetter((viewBinding.name?.first?.first()).toString())
            } catch (e: Exception) {
                setLetter("")
                e.printStackTrace()
            }
        }

        Log.i(TAG, "snooze isAvailable() ${viewBinding.snooze.isAvailable()}")
        
        // The old listener is removed before isChecked is set, so a setting made during binding or
        // recycling does not open the dialog or report a change.
        viewBinding.switchAvailability.setOnCheckedChangeListener(null)
        viewBinding.switchAvailability.apply {
            // The result is checked against true and false separately, so a null result leaves the
            // switch text, colours and icon as they were.
            val isAvailable = viewBinding.snooze.isAvailable()
            if (isAvailable == true) {
                isChecked = true
                text = AVAILABLE
                viewBinding.iconCircleInitial.setShapeColor(mColor)
                viewBinding.imgDnD.visibility = View.GONE
            } else if (isAvailable == false) {
                isChecked = false
                text = DO_NOT_DISTURB
                viewBinding.iconCircleInitial.setShapeColor(unavailableColor)
                viewBinding.imgDnD.visibility = View.VISIBLE
            }
        }
        
        // The handler reads the switch's own isChecked rather than the lambda parameters.
        viewBinding.switchAvailability.setOnCheckedChangeListener { buttonView, isChecked ->
            Log.d(TAG, "switchAvailability clicked checked: ${viewBinding.switchAvailability.isChecked}")
            with(viewBinding.switchAvailability)  {
                if (this.isChecked) {
                    this.text = AVAILABLE
                    viewBinding.iconCircleInitial.setShapeColor(mColor)
                    viewBinding.snooze = null
                    mCurrentSnooze = null
                    viewBinding.imgDnD.visibility = View.GONE
                    // Null is reported to mean available, with no snooze span.
                    snoozeUpdateListener.onSnoozeChanged(viewBinding.snooze)
                } else if (!this.isChecked) {
                    this.text = DO_NOT_DISTURB
                    viewBinding.imgDnD.visibility = View.VISIBLE
                    viewBinding.iconCircleInitial.setShapeColor(unavailableColor)
                    // The off state is shown before any span is chosen. mCurrentSnooze changes
                    // only once the dialog reports a selection, and otherwise cancelling resets
                    // the switch.
                    showDoNotDisturbDialog(viewBinding)
                }
            }
        }

    }

    /**
     * Builds a MaterialDialog whose body is a list adapter holding a single
     * AgentAvailabilityDialog item.
     */
    private fun showDoNotDisturbDialog(viewBinding: ProfileDetailHeaderItemBinding) {
        val dialog: MaterialDialog = MaterialDialog(ctx)
        dialog.title(text = "Do Not Disturb For...")

        val doNotDisturbListener = object : AgentAvailabilityDialogItem.DoNotDisturbListener {
            override fun onDoNotDisturbSelected(doNotDisturb: DoNotDisturb) {
                when (doNotDisturb) {
                    DoNotDisturb.CANCEL -> {
                        // cancel() is used rather than dismiss() so that the onCancel callback
                        // below runs and the switch is reset.
                        dialog.cancel()
                    }
                    else -> {
                        Log.d(TAG, "Selected ${doNotDisturb.name}")
                        viewBinding.snooze = DateSpan.setFromDoNotDisturb(doNotDisturb)
                        mCurrentSnooze = viewBinding.snooze
                        dialog.dismiss()
                        snoozeUpdateListener.onSnoozeChanged(viewBinding.snooze)
                    }
                }
            }
        }


        // Every cancel path, including the listeners' explicit cancel() calls, puts the header
        // back into the available state.
        dialog.onCancel {
            Log.d(TAG, "cancelled")
            resetSwitch(viewBinding)
        }

        val listener = object : AgentAvailabilityDialog.Listener {
            // The span is stored and reported before dismiss(). Because dismiss does not fire
            // onCancel, the switch stays off.
            override fun onSelected(dateSpan: DateSpan) {
                Log.d(TAG, "Woot woot")
                viewBinding.snooze = dateSpan
                mCurrentSnooze = dateSpan
                snoozeUpdateListener.onSnoozeChanged(viewBinding.snooze)
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.cancel()
            }
        }

        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.add(AgentAvailabilityDialog(ctx, listener))
        dialog.customListAdapter(adapter, LinearLayoutManager(ctx))
        dialog.show()

    }

    private fun resetSwitch(viewBinding: ProfileDetailHeaderItemBinding) {
        // The bind listener is still attached, so this change fires it. It clears the snooze and
        // mCurrentSnooze, reports null to snoozeUpdateListener and restores the available look.
        viewBinding.switchAvailability.isChecked = true
        viewBinding.snooze = null
        // Rebinding starts again from the snooze last set, not from the constructor value.
        notifyChanged()
    }

    override fun getLayout(): Int = R.layout.profile_detail_header_item

    override fun initializeViewBinding(view: View): ProfileDetailHeaderItemBinding {
        return ProfileDetailHeaderItemBinding.bind(view)
    }

    /**
     * Receives null when the agent becomes available, or the chosen DateSpan when Do Not Disturb
     * is set.
     */
    interface SnoozeUpdateListener {
        fun onSnoozeChanged(snooze: DateSpan?)
    }
}
