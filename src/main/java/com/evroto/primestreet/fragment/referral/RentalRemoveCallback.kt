/*
 * Reports a rental referral as removed on any pick: clears its stage expiration, closes the dialog
 * and passes only the id to the listener.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class RentalRemoveCallback(
    private val referral: Referral,
    private val dialog: MaterialDialog,
    private val fragment: ReferralFollowUpListFragment
) : (ReferralStage) -> Unit {
    override fun invoke(it: ReferralStage) {
        referral.stageExpiration = null
        dialog.dismiss()
        fragment.listener?.onReferralRemoved(referral.id)
    }
}
