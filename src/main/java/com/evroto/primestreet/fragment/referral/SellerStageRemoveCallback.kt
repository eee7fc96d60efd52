/*
 * Reports a referral as removed on any stage pick, whatever stage it is: the stage expiration is
 * cleared, the dialog closes and the referral id goes to the fragment's listener, if one is set.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class SellerStageRemoveCallback(
        private val referral: Referral,
        private val dialog: MaterialDialog,
        private val fragment: ReferralFollowUpListFragment)
    : (ReferralStage) -> Unit {

    
    override fun invoke(it: ReferralStage) {
        referral.stageExpiration = null
        dialog.dismiss()
        fragment.listener?.onReferralRemoved(referral.id)
    }
}
