/*
 * Closes the seller stage dialog on a pick and, unless the referral is already in the stage fixed
 * at construction, opens a confirmation dialog whose proceed button hands off to
 * SellerClosedCallback to start the closing process.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.R
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.getDisplayText

internal class SellerStageClosedCallback(
        private val dialog: MaterialDialog,
        private val referral: Referral,
        private val stage: ReferralStage,
        private val fragment: ReferralFollowUpListFragment)
    : (ReferralStage) -> Unit {


    /**
     * The picked stage is ignored; only the stage given to the constructor decides whether the
     * confirmation appears.
     */
    override fun invoke(it: ReferralStage) {
        dialog.dismiss()
        if(!referral.isStage(stage)){
            MaterialDialog(fragment.requireContext()).apply {
                title(text = "Move Referral to ${stage.getDisplayText()}?")
                message(text = "Moving ${referral.displayName()} to Closed will start the closing submission process.")
                negativeButton(R.string.cancel, click = SellerClosedDismissCallback(this))
                positiveButton(R.string.proceed, click = SellerClosedCallback(fragment, referral))
                show()
            }
        }
    }
}
