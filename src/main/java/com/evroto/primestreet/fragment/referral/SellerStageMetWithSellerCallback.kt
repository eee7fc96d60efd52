/*
 * Handles a seller stage pick: picking the current stage just closes the dialog; otherwise prior
 * stage data is cleared, the dialog closes, and the referral and new stage go together to the
 * fragment before the listener shows an info snack.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class SellerStageMetWithSellerCallback(
        private val referral: Referral,
        private val dialog: MaterialDialog,
        private val fragment: ReferralFollowUpListFragment
) : (ReferralStage) -> Unit {
    override fun invoke(newStage: ReferralStage) {
        if (referral.isStage(newStage)) {
            dialog.dismiss()
        } else {
            referral.cleanUpPriorStages()
            dialog.dismiss()
            // stage is applied by the fragment as part of the update
            fragment.updateWithStage(referral, newStage)
            fragment.listener?.onInfoSnacks(newStage)
        }
    }
}
