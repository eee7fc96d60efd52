/*
 * Closes the rental stage dialog, then, unless the referral already has the stage supplied at
 * construction, asks the listener for a long-term hold; the picked stage argument is not used.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class RentalLongTermHoldCallback(
    private val dialog: MaterialDialog,
    private val referral: Referral,
    private val stage: ReferralStage,
    private val fragment: ReferralFollowUpListFragment
) : (ReferralStage) -> Unit {
    override fun invoke(it: ReferralStage) {
        dialog.dismiss()
        if (!referral.isStage(stage)) {
            fragment.listener?.onReferralLongTermHold(referral)
        }
    }
}
