/*
 * Handles the long-term hold choice by closing the picker and, if the referral is not already at
 * the constructor's stage, passing the referral to the fragment's listener. The selected stage
 * argument is unused, and only dismissal happens when the listener is null.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class ReferralStageLongTermHoldListener(private val dialog: MaterialDialog,
                                                 private val referral: Referral,
                                                 private val stage: ReferralStage,
                                                 private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(selectedStage: ReferralStage) {
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            fragment.listener?.onReferralLongTermHold(referral)
        }
    }
}
