/*
 * Renders one referral stage row in the same layout as the dialog stage item, but reports taps
 * through a plain callback rather than a listener interface. Rows record their inflated colours in
 * this class's own weak map. Bind gives the REMOVED stage a fixed cancel colour and restores the
 * recorded colours for other stages, and shows the check mark only when the item was built as
 * current.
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

class ReferralStageItem(
        private val mStage: ReferralStage,
        private val mCurrent: Boolean,
        private val onChange: (ReferralStage) -> Unit
) : BindableItem<ReferralStageDialogItemBinding>() {

    override fun bind(viewBinding: ReferralStageDialogItemBinding, position: Int) {
        viewBinding.stage = mStage
        viewBinding.current = mCurrent

        viewBinding.apply {
            stage?.let {
                iconStage.setImageResource(it.iconId)
                textValue.setText(it.getDisplayText())

                // Compares the stage read back from the binding, which bind has just set to
                // mStage.
                if (it == ReferralStage.REMOVED) {
                    val cancelColor = Color.parseColor("#FFAF322F")
                    iconStage.imageTintList = ColorStateList.valueOf(cancelColor)
                    textValue.setTextColor(cancelColor)
                } else {
                    defaultColors[viewBinding]?.let { (tint, text) ->
                        iconStage.imageTintList = tint
                        textValue.setTextColor(text)
                    }
                }

                viewBinding.itemContainer.setOnClickListener { _ ->
                    onChange(it)
                }
            }

            // INVISIBLE keeps the check mark's space, so rows align whether or not they are
            // current.
            viewBinding.iconChecked.visibility = if (viewBinding.current == true) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun initializeViewBinding(view: View): ReferralStageDialogItemBinding =
            ReferralStageDialogItemBinding.bind(view).also {
                defaultColors[it] = it.iconStage.imageTintList to it.textValue.textColors
            }

    override fun getLayout(): Int = R.layout.referral_stage_dialog_item

    /**
     * Weak keys let a binding's entry be dropped once the row view and its binding are
     * garbage-collected.
     */
    private companion object {
        // Layout colours of each inflated row, restored when a row is reused for another stage.
        val defaultColors =
            WeakHashMap<ReferralStageDialogItemBinding, Pair<ColorStateList?, ColorStateList>>()
    }
}
