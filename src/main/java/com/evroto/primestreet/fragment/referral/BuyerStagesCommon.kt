/*
 * Default handler for a stage picked in the stage picker. Picking the current stage again only
 * closes the picker. Otherwise the referral's stage is changed locally, the fragment is refreshed
 * and info snackbars are shown for the new stage.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class BuyerStagesCommon(
        val referral: Referral,
        val stageDialog: MaterialDialog,
        val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(stage: ReferralStage) {
        if (referral.isStage(stage)) {
            stageDialog.dismiss()
        } else {
            // Called while referral.stage still holds the old value, before the assignment below.
            referral.cleanUpPriorStages()
            referral.stage = stage
            stageDialog.dismiss()
            fragment.update(referral)
            fragment.showInfoSnacks(stage)
        }
    }
}
