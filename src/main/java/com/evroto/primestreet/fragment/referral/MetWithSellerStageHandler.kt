/*
 * Handles a stage picked in the dialog, but never assigns the Referral's stage itself; the chosen
 * stage goes to the fragment's updateWithStage with the referral.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

class MetWithSellerStageHandler(
        private val referral: Referral,
        private val dialog: MaterialDialog,
        private val fragment: ReferralViewFragment
) : (@ParameterName(name = "stage") ReferralStage) -> Unit {
    override fun invoke(stage: ReferralStage) {
        // Picking the stage the referral already has only closes the dialog.
        if (referral.isStage(stage)) {
            dialog.dismiss()
        } else {
            referral.cleanUpPriorStages()

            dialog.dismiss()

            fragment.updateWithStage(referral, stage)
            fragment.showInfoSnacks(stage)
        }
    }
}
