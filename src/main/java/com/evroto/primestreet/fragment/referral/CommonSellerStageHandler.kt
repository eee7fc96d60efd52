/*
 * Applies a stage picked from a MaterialDialog to a Referral; if the referral is already at that
 * stage, the dialog just closes, otherwise the stage is set and the fragment is redrawn.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

class CommonSellerStageHandler(
        private val referral: Referral,
        private val dialog: MaterialDialog,
        private val fragment: ReferralViewFragment
) : (@ParameterName(name = "stage") ReferralStage) -> Unit {
    override fun invoke(stage: ReferralStage) {
        if (referral.isStage(stage)) {
            dialog.dismiss()
        } else {
            // cleanUpPriorStages runs before the new stage is assigned, so it still sees the old
            // stage.
            referral.cleanUpPriorStages()
            referral.stage = stage

            dialog.dismiss()
            fragment.update(referral)

            fragment.showInfoSnacks(stage)
        }
    }
}
