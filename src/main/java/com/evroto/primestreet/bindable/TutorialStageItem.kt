/*
 * Builds one selectable row for a ReferralStage, showing the stage's icon and text and a checkmark
 * when it is the current stage. A click passes the row's stage to onChange. With isTutorial, the
 * row uses fixed colors and never shows the checkmark.
 */
package com.evroto.primestreet.bindable

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralStageDialogItemBinding
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText
import com.evroto.primestreet.model.referral.iconId
import com.xwray.groupie.viewbinding.BindableItem

class TutorialStageItem(
    private val mStage: ReferralStage,
    private val mCurrent: Boolean,
    private val onChange: (ReferralStage) -> Unit,
    private val isTutorial: Boolean = false
): BindableItem<ReferralStageDialogItemBinding>() {

    override fun bind(
        viewBinding: ReferralStageDialogItemBinding,
        position: Int
    ) {
        viewBinding.stage = mStage
        viewBinding.current = mCurrent
        // In tutorial mode, text and icon get one fixed color and the checkmark is removed from
        // the layout.
        if(isTutorial) {
            viewBinding.textValue.setTextColor(Color.parseColor("#515151"))
            viewBinding.iconStage.setColorFilter(Color.parseColor("#515151"))
            viewBinding.iconChecked.visibility = View.GONE
        }
        // The stage was set from mStage just above, so this block runs with that stage.
        viewBinding.stage?.let { st ->
            viewBinding.iconStage.setImageResource(st.iconId)
            viewBinding.textValue.setText(st.getDisplayText())
            // REMOVED overrides the text color after the tutorial styling runs, so REMOVED keeps
            // its own color in both modes.
            if(st == ReferralStage.REMOVED) {
                val red = Color.parseColor("#FFAF322F")
                viewBinding.iconStage.imageTintList = ColorStateList.valueOf(red)
                viewBinding.textValue.setTextColor(red)
            }
            // The click reports this row's stage, not the current one.
            viewBinding.itemContainer.setOnClickListener {
                onChange.invoke(st)
            }
        }
        // Outside tutorial mode, a row that is not current uses INVISIBLE, which keeps the
        // checkmark's space so the rows stay aligned.
        if(!isTutorial) {
            viewBinding.iconChecked.visibility = if(viewBinding.current == true) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun initializeViewBinding(view: View): ReferralStageDialogItemBinding {
        return ReferralStageDialogItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.referral_stage_dialog_item
    }
}
