/*
 * Runs when the removal stage is picked: it clears the referral's stage expiration, closes the
 * dialog and reports the referral's id as removed.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

class ReferralRemovalStageHandler(
        private val referral: Referral,
        private val dialog: MaterialDialog,
        private val fragment: ReferralViewFragment
) : (@ParameterName(name = "stage") ReferralStage) -> Unit {
    override fun invoke(stage: ReferralStage) {
        referral.stageExpiration = null
        dialog.dismiss()

        // With no listener on the fragment, nothing is reported.
        fragment.listener?.onReferralRemoved(referral.id)
    }
}
