/*
 * Applies a stage picked in the stage dialog. Picking the current stage only closes the dialog,
 * while a different stage replaces the old one and refreshes the fragment.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class RentalStageChangeListener(
    private val referral: Referral,
    private val stageDialog: MaterialDialog,
    private val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(stage: ReferralStage) {
        if (referral.isStage(stage)) {
            stageDialog.dismiss()

        } else {
            // This is called while the old stage is still set, before the new one is assigned.
            referral.cleanUpPriorStages()
            referral.stage = stage
            stageDialog.dismiss()
            fragment.update(referral)
            fragment.showInfoSnacks(stage)
        }
    }
}
