/*
 * Handles a removal pick with no check of the current stage: it clears the referral's stage
 * expiration, closes the dialog and reports the referral id to the fragment's listener, if there
 * is one.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class ReferralStageRemovalListener(private val referral: Referral, private val dialog: MaterialDialog, private val fragment: ReferralListFragment) : (ReferralStage) -> Unit {
    override fun invoke(selectedStage: ReferralStage) {
        referral.stageExpiration = null
        dialog.dismiss()
        fragment.listener?.onReferralRemoved(referral.id)
    }
}
