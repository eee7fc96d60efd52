/*
 * Handles the seller Listed Home choice by always closing the stage dialog. Unless the referral is
 * already in the stage given at construction, it goes straight to the listener's close handler
 * with the "list_home" key, without a confirmation step.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class SellerStagesListedHomeCallback(private val dialog: MaterialDialog, private val referral: Referral, private val stage: ReferralStage, private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(it: ReferralStage) {
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            fragment.listener?.onReferralClosed(referral, "list_home", referral.type())
        }
    }
}
