/*
 * Works like the common stage listener but leaves the stage assignment to fragment.updateWithStage
 * instead of setting it on the referral here. An unchanged stage only closes the dialog.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class ReferralStageMetWithSellerListener(private val referral: Referral, private val dialog: MaterialDialog, private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(stage: ReferralStage) {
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
