/*
 * Renders one selectable referral stage in a dialog list, with the stage's icon and label and a
 * check mark on the current stage. Each inflated row records its layout's original icon tint and
 * text colours in a shared weak map. Bind paints the REMOVED stage in a fixed cancel colour and
 * restores those recorded colours for every other stage, so a reused row does not keep the cancel
 * colour. Tapping a row passes its stage to the ReferralStageListener.
 */
package com.evroto.primestreet.bindable.referral

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralStageDialogItemBinding
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText
import com.evroto.primestreet.model.referral.iconId
import com.xwray.groupie.viewbinding.BindableItem
import java.util.WeakHashMap

class ReferralStageDialogItem(
    private val mStage: ReferralStage,
    private val mCurrent: Boolean,
    private val listener: ReferralStageListener
) : BindableItem<ReferralStageDialogItemBinding>() {

    override fun bind(viewBinding: ReferralStageDialogItemBinding, position: Int) {
        viewBinding.stage = mStage
        viewBinding.current = mCurrent

        viewBinding.apply {
            stage?.let {
                iconStage.setImageResource(it.iconId)
                textValue.setText(it.getDisplayText())

                if (mStage == ReferralStage.REMOVED) {
                    val cancelColor = Color.parseColor("#FFAF322F")
                    iconStage.imageTintList = ColorStateList.valueOf(cancelColor)
                    textValue.setTextColor(cancelColor)
                } else {
                    // Nothing is restored if the binding was not recorded by initializeViewBinding
                    // of this class.
                    defaultColors[viewBinding]?.let { (tint, text) ->
                        iconStage.imageTintList = tint
                        textValue.setTextColor(text)
                    }
                }

                viewBinding.itemContainer.setOnClickListener { _ ->
                    listener.onStageSelected(it)
                }
            }

            if (viewBinding.current == true) {
                viewBinding.iconChecked.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the check mark's space, so labels line up
                // whether or not the row is current.
                viewBinding.iconChecked.visibility = View.INVISIBLE
            }
        }
    }

    override fun initializeViewBinding(view: View): ReferralStageDialogItemBinding =
        ReferralStageDialogItemBinding.bind(view).also {
            // Runs once per inflated view, before any bind has tinted it, so the stored pair holds
            // the layout's own colours.
            defaultColors[it] = it.iconStage.imageTintList to it.textValue.textColors
        }

    override fun getLayout(): Int = R.layout.referral_stage_dialog_item

    interface ReferralStageListener {
        fun onStageSelected(stage: ReferralStage)
    }

    private companion object {
        // Layout colours of each inflated row, restored when a row is reused for another stage.
        val defaultColors =
            WeakHashMap<ReferralStageDialogItemBinding, Pair<ColorStateList?, ColorStateList>>()
    }
}
