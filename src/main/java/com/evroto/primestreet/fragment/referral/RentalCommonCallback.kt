/*
 * Applies a rental stage picked in a dialog: one the referral already has just closes the dialog;
 * any other replaces the old stage after earlier stage data is cleared, then the list is refreshed
 * and the stage announced.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class RentalCommonCallback(
    private val referral: Referral,
    private val dialog: MaterialDialog,
    private val fragment: ReferralFollowUpListFragment
) : (ReferralStage) -> Unit {
    override fun invoke(stage: ReferralStage) {
        if (referral.isStage(stage)) {
            dialog.dismiss()
            return
        }

        referral.cleanUpPriorStages()
        referral.stage = stage

        dialog.dismiss()
        fragment.update(referral)
        fragment.listener?.onInfoSnacks(stage)
    }
}
