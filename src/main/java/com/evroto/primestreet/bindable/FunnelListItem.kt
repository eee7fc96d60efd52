/*
 * Groupie row for one ReferralStage in a funnel, showing its icon, label and a count. The count
 * picks one of three looks: null shows "-" and 0 shows "0", both under a disabled overlay and not
 * clickable, while any other value shows the number with the theme's ripple foreground and
 * forwards taps to an optional FunnelItemListener.
 */
package com.evroto.primestreet.bindable

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.FunnelListItemBinding
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText
import com.evroto.primestreet.model.referral.iconId
import com.xwray.groupie.viewbinding.BindableItem

class FunnelListItem(
    private val ctx: Context,
    private val mStage: ReferralStage,
    private val mCount: Int?,
    private val listener: FunnelItemListener?
) : BindableItem<FunnelListItemBinding>() {

    interface FunnelItemListener {
        fun onFunnelItemClicked(stage: ReferralStage)
    }

    override fun bind(viewBinding: FunnelListItemBinding, position: Int) {
        viewBinding.stage = mStage
        viewBinding.count = mCount
        // stage was just set from a non-null value, so the icon and label are always applied.
        viewBinding.stage?.apply {
            with(viewBinding.iconFunnelStage) {
                setImageResource(iconId)
            }
            viewBinding.textFunnelStageLabel.setText(getDisplayText())
        }
        // Every branch sets focusability, clickability, foreground and count text, because a
        // recycled row may still carry the look of a different stage.
        when (viewBinding.count) {
            null -> {
                viewBinding.funnelContainer.foreground = ColorDrawable(
                    ContextCompat.getColor(ctx, R.color.foregroundDisabled)
                )
                with(viewBinding.funnelCard) {
                    isFocusable = false
                    isClickable = false
                }
                viewBinding.textCount.text = "-"
            }
            // A zero count looks like a missing one except that the text reads "0" rather than
            // "-".
            0 -> {
                viewBinding.funnelContainer.foreground = ColorDrawable(
                    ContextCompat.getColor(ctx, R.color.foregroundDisabled)
                )
                with(viewBinding.funnelCard) {
                    isFocusable = false
                    isClickable = false
                }
                viewBinding.textCount.text = "0"
            }
            else -> {
                Log.d("WTF", "Clickable card creation ${viewBinding.stage?.name}")
                Log.d("WTF", "isClickable: ${viewBinding.funnelCard.isClickable}")
                with (viewBinding.funnelContainer) {
                    viewBinding.funnelCard.apply {
                        isFocusable = true
                        isClickable = true
                    }
                    // selectableItemBackground is a theme attribute, so it is resolved to a
                    // drawable resource id before ContextCompat can load it.
                    val outValue = TypedValue()
                    ctx.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                    foreground = ContextCompat.getDrawable(ctx, outValue.resourceId)
                }
                // The click listener is set only in this branch; in the null and 0 branches the
                // cleared isClickable is what keeps taps from reaching it.
                viewBinding.funnelCard.setOnClickListener {
                    Log.d("WTF", "${viewBinding.stage?.name} clicked")
                    viewBinding.stage?.apply {
                        Log.d("WTF", "Funnel Item Clicked")
                        listener?.onFunnelItemClicked(this)
                    }
                }

                // A count of 5 shows "5".
                viewBinding.textCount.text = viewBinding.count?.toString()
            }
        }
    }

    override fun getLayout() = R.layout.funnel_list_item

    override fun initializeViewBinding(view: View): FunnelListItemBinding {
        return FunnelListItemBinding.bind(view)
    }
}
