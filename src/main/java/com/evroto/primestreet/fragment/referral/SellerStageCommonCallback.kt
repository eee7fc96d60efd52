/*
 * Applies a picked seller stage: picking the current stage only closes the dialog, while a new
 * stage clears prior stage data and is set on the referral, then the fragment saves it and the
 * listener shows an info snack.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class SellerStageCommonCallback(
        private val referral: Referral,
        private val dialog: MaterialDialog,
        private val fragment: ReferralFollowUpListFragment
): (ReferralStage) -> Unit {
    override fun invoke(newStage: ReferralStage) {
        if (referral.isStage(newStage)) {
            dialog.dismiss()
        } else {
            referral.cleanUpPriorStages()
            referral.stage = newStage
            dialog.dismiss()
            fragment.update(referral)
            fragment.listener?.onInfoSnacks(newStage)
        }
    }
}
