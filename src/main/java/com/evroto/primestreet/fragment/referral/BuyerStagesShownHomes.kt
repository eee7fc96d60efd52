/*
 * Works like BuyerStagesCommon but does not assign the stage itself. After the prior-stage cleanup
 * and closing the picker, updateWithStage receives the referral and the new stage together, and
 * then info snackbars follow.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class BuyerStagesShownHomes(
        val referral: Referral,
        val stageDialog: MaterialDialog,
        val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(stage: ReferralStage) {
        // Picking the current stage again only closes the picker.
        if (referral.isStage(stage)) {
            stageDialog.dismiss()
        } else {
            referral.cleanUpPriorStages()
            stageDialog.dismiss()
            fragment.updateWithStage(referral, stage)
            fragment.showInfoSnacks(stage)
        }
    }
}
