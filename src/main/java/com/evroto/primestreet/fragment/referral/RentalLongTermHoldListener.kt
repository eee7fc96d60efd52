/*
 * Handles a stage pick by closing the stage dialog and then either warning before a long-term hold
 * or requesting the hold at once. The warning dialog routes Continue to
 * RentalLongTermHoldProceedListener and Do Nothing to RentalLongTermHoldCancelListener.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class RentalLongTermHoldListener(
    private val stageDialog: MaterialDialog,
    private val referral: Referral,
    private val stage: ReferralStage,
    private val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(stage: ReferralStage) {
        stageDialog.dismiss()
        // Warns only when the referral already is the stage given at construction or the
        // fragment's longTermHoldOver flag is set; the picked stage argument is not consulted.
        if (referral.isStage(this.stage) || fragment.longTermHoldOver) {
            val dialog = MaterialDialog(fragment.requireContext())
            dialog.title(text = "Long Term Hold")
            dialog.message(text = "Placing too many referrals on Long Term Hold will hurt your agent score. Would you like to continue?")
            dialog.positiveButton(text = "Continue", click = RentalLongTermHoldProceedListener(dialog, fragment, referral))
            dialog.negativeButton(text = "Do Nothing", click = RentalLongTermHoldCancelListener(dialog))
            dialog.show()

        } else {
            fragment.listener?.onReferralLongTermHold(referral)
        }
    }
}
