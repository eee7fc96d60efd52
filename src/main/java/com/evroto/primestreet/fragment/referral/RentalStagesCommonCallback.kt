/*
 * Applies a rental stage chosen in a stage dialog to the referral, then refreshes the fragment's
 * row and reports the stage to the fragment's listener, if one is set.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class RentalStagesCommonCallback(private val referral: Referral, private val dialog: MaterialDialog, private val fragment: ReferralListFragment) : (ReferralStage)-> Unit {
    override fun invoke(stage: ReferralStage) {
        // Picking the stage the referral is already in only closes the dialog; nothing changes.
        if (referral.isStage(stage)) {
            dialog.dismiss()
        } else {
            referral.cleanUpPriorStages()
            referral.stage = stage
            dialog.dismiss()
            fragment.update(referral)
            fragment.listener?.onInfoSnacks(stage)
        }
    }

}
