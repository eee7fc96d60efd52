/*
 * Handles the rental long-term hold choice by always closing the stage dialog. Unless the referral
 * is already in the stage given at construction, it asks the listener to put the referral on hold;
 * the stage passed in is ignored.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class RentalStagesLongTermHoldCallback(private val dialog: MaterialDialog, private val referral: Referral, private val stage: ReferralStage, private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(it: ReferralStage) {
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            fragment.listener?.onReferralLongTermHold(referral)
        }
    }
}
