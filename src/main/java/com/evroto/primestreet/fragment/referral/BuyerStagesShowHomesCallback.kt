/*
 * Works like the common buyer callback, but the stage is not assigned to the referral here. After
 * cleanUpPriorStages, the referral and the chosen stage both go to fragment.updateWithStage.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class BuyerStagesShowHomesCallback(private val referral: Referral, private val dialog: MaterialDialog, private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(stage: ReferralStage) {
        // Re-selecting the current stage only closes the dialog.
        if (referral.isStage(stage)) {
            dialog.dismiss()
        } else {
            referral.cleanUpPriorStages()
            dialog.dismiss()
            fragment.updateWithStage(referral, stage)
            fragment.listener?.onInfoSnacks(stage)
        }
    }

}
