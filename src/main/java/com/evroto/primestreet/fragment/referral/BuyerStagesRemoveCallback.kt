/*
 * Handles removing a buyer referral: it clears the referral's stage expiration, closes the dialog
 * and passes the referral id to the listener's removal handler. The selected stage is ignored.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class BuyerStagesRemoveCallback(private val referral: Referral, private val dialog: MaterialDialog, private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(it: ReferralStage) {
        referral.stageExpiration = null
        dialog.dismiss()
        fragment.listener?.onReferralRemoved(referral.id)
    }
}
