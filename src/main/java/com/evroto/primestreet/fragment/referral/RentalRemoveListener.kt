/*
 * Handles the remove choice by clearing the referral's stage expiration, closing the stage dialog
 * and reporting the referral's id to the fragment's listener, if any; the picked stage is ignored.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class RentalRemoveListener(
    private val referral: Referral,
    private val stageDialog: MaterialDialog,
    private val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(view: ReferralStage) {
        referral.stageExpiration = null
        stageDialog.dismiss()
        fragment.listener?.onReferralRemoved(referral.id)
    }
}
