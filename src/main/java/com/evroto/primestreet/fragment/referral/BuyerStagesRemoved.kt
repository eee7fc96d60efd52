/*
 * Handler for the removal choice: it clears the referral's stage expiration, closes the picker and
 * reports the referral id to the listener.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class BuyerStagesRemoved(
        val referral: Referral,
        val stageDialog: MaterialDialog,
        val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    /**
     * Runs for any picked stage and makes no check against the current one.
     */
    override fun invoke(it: ReferralStage) {
        referral.stageExpiration = null
        stageDialog.dismiss()
        fragment.listener?.onReferralRemoved(referral.id)
    }
}
