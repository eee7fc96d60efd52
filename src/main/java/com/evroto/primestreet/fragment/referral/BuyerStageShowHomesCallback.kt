/*
 * Handles a buyer stage pick: a current stage just closes the dialog; otherwise earlier stage data
 * is cleared, and the referral and stage go to the fragment's updateWithStage, as this class never
 * assigns referral.stage.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class BuyerStageShowHomesCallback(
    private val referral: Referral,
    private val dialog: MaterialDialog,
    private val fragment: ReferralFollowUpListFragment
) : (ReferralStage) -> Unit {
    override fun invoke(stage: ReferralStage) {
        if (referral.isStage(stage)) {
            dialog.dismiss()
            return
        }

        referral.cleanUpPriorStages()

        dialog.dismiss()
        fragment.updateWithStage(referral, stage)
        fragment.listener?.onInfoSnacks(stage)
    }
}
