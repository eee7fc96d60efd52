/*
 * Applies a picked stage to the referral in place and pushes the change to the fragment, or just
 * closes the dialog when the stage is unchanged.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class ReferralStageCommonListener(private val referral: Referral, private val dialog: MaterialDialog, private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(stage: ReferralStage) {
        if (referral.isStage(stage)) {
            dialog.dismiss()
        } else {
            // Prior-stage data is cleared before the new stage is assigned.
            referral.cleanUpPriorStages()
            referral.stage = stage
            dialog.dismiss()
            fragment.update(referral)
            fragment.listener?.onInfoSnacks(stage)
        }
    }
}
