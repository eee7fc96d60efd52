/*
 * Draws one alert-sound choice in a dialog list and hands taps to a listener. When checked, the
 * icon and name are tinted with the primary colour; otherwise they use medium gray. The item never
 * flips mChecked itself. A caller that changes the selection must set mChecked on the item and
 * rebind it for the colours to follow.
 */
package com.evroto.primestreet.bindable

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.AlertSoundDialogItemBinding
import com.evroto.primestreet.model.AlertSound
import com.xwray.groupie.viewbinding.BindableItem

class AlertSoundDialogItem(
    val ctx: Context,
    val mAlertSound: AlertSound,
    var mChecked: Boolean,
    val listener: ItemSelectListener
) : BindableItem<AlertSoundDialogItemBinding>() {

    interface ItemSelectListener {
        fun onItemClicked(sound: AlertSound, checked: Boolean)
    }

    override fun bind(viewBinding: AlertSoundDialogItemBinding, position: Int) {
        viewBinding.alertSound = mAlertSound
        viewBinding.checked = mChecked
        // Runs the layout's binding expressions now, so the colours set just below are applied
        // after them.
        viewBinding.executePendingBindings()
        viewBinding.checked?.let {
            when (it) {
                true -> {
                    val cl = ColorStateList.valueOf(ctx.getColor(R.color.colorPrimary))
                    viewBinding.iconAlert.imageTintList =
                        cl
                    viewBinding.textAlertName.setTextColor(
                        cl
                    )
                }
                false -> {
                    val cl = ColorStateList.valueOf(ctx.getColor(R.color.mediumGray))
                    viewBinding.iconAlert.imageTintList =
                        cl
                    viewBinding.textAlertName.setTextColor(
                        cl
                    )

                }
            }
        }

        viewBinding.container.setOnClickListener {
            // Reports the checked state as it was at bind time, not a toggled value.
            listener.onItemClicked(mAlertSound, mChecked)
        }
    }

    override fun initializeViewBinding(view: View): AlertSoundDialogItemBinding {
        return AlertSoundDialogItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.alert_sound_dialog_item
}
