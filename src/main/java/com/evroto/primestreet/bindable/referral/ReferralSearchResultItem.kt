/*
 * Shows one referral as a search result row in a Groupie list: a coloured initial circle, an
 * optional stage icon and label, and a clickable card. The item holds the context, referral and
 * click listener given at construction. Each bind pushes the referral into the data-binding layout
 * and then sets by hand the views that the layout does not fill itself.
 */
package com.evroto.primestreet.bindable.referral

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.evroto.primestreet.R
import com.evroto.primestreet.databinding.ReferralSearchResultItemBinding
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralClickedListener
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.getDisplayText
import com.evroto.primestreet.model.referral.iconId
import com.xwray.groupie.viewbinding.BindableItem

class ReferralSearchResultItem(
    private val ctx: Context,
    private val mReferral: Referral,
    private val listener: ReferralClickedListener
) : BindableItem<ReferralSearchResultItemBinding>() {

    override fun bind(viewBinding: ReferralSearchResultItemBinding, position: Int) {
        // Flushes any binding expressions still queued from an earlier bind before the views below
        // are set by hand.
        if (viewBinding.hasPendingBindings()) {
            viewBinding.executePendingBindings()
        }

        viewBinding.apply {
            referral = mReferral

            // Falls back to medium gray when the referral is null.
            val color = ContextCompat.getColor(ctx, referral?.getCircleColor() ?: R.color.mediumGray)
            val displayText = referral?.displayName()
            Log.d(TAG, "displayText: $displayText")
            // Takes the first character of the display name, so a name starting with "Oak" gives
            // "O"; a null or empty name gives an empty letter.
            val first = displayText?.firstOrNull()?.toString() ?: ""
            viewBinding.iconCircleInitial.setLetter(first)
            viewBinding.iconCircleInitial.setShapeColor(color)

            referral?.stage?.let {
                viewBinding.iconStage.setImageResource(it.iconId)
                viewBinding.textStage.setText(it.getDisplayText())
            }

            containerCard.setOnClickListener {
                // The referral is read from the binding when the card is tapped, and its type is
                // reported as BUYER when type() returns null.
                referral?.let {
                    listener.onReferralClicked(it.id, it.opportunityId, it.isEditable(), referral?.type() ?: ReferralType.BUYER)
                }

            }
        }
    }

    override fun initializeViewBinding(view: View): ReferralSearchResultItemBinding =
        ReferralSearchResultItemBinding.bind(view)

    override fun getLayout(): Int = R.layout.referral_search_result_item

    companion object {
        private const val TAG = " RefSearchItem"
    }
}
