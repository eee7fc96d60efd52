/*
 * Closes the seller stage dialog and, unless the referral already sits in the stage given at
 * construction, asks the fragment's listener, if one is set, to put the referral on long-term
 * hold.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class SellerStageLongTermHoldCallback(
        private val dialog: MaterialDialog,
        private val referral: Referral,
        private val stage: ReferralStage,
        private val fragment: ReferralFollowUpListFragment)
    : (ReferralStage) -> Unit {


    override fun invoke(it: ReferralStage) {
        dialog.dismiss()
        if(!referral.isStage(stage)) {
            fragment.listener
                    ?.onReferralLongTermHold(referral)
        }
    }
}
