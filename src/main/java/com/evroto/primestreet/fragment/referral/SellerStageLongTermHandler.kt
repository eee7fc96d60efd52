/*
 * Handles a pick of the long-term hold stage after closing the picker. The stage given to the
 * constructor, not the one passed to invoke, decides the path: a referral already at it, or a set
 * longTermHoldOver flag, gets a warning dialog whose buttons go to the proceed and cancel
 * listeners.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

class SellerStageLongTermHandler(
        private val dialog: MaterialDialog,
        private val referral: Referral,
        private val stage: ReferralStage,
        private val fragment: ReferralViewFragment
) : (@ParameterName(name = "stage") ReferralStage) -> Unit {
    override fun invoke(stage: ReferralStage) {
        dialog.dismiss()

        if (referral.isStage(this.stage) || fragment.longTermHoldOver) {
            MaterialDialog(fragment.requireContext()).show {
                title(text = "Long Term Hold")
                message(text = "Placing too many referrals on Long Term Hold will hurt your agent score. Would you like to continue?")

                positiveButton(text = "Continue", click = SellerLongTermHoldProceedListener(this@show, fragment, referral))
                negativeButton(text = "Do Nothing", click = SellerLongTermHoldCancelListener(this@show))
            }
        } else {
            // Otherwise no warning is shown, and the hold goes straight to the listener, if any.
            fragment.listener?.onReferralLongTermHold(referral)
        }
    }
}
