/*
 * Closes the stage dialog. If the referral is not already the stage given at construction, it
 * reports it to the fragment's listener through onReferralClosed with the "list_home" tag and its
 * type, with no confirmation step.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

internal class SellerStageClosedListener(
    private val stageDialog: MaterialDialog,
    private val referral: Referral,
    private val stage: ReferralStage,
    private val fragment: ReferralViewFragment
) : (ReferralStage) -> Unit {

    override fun invoke(stage: ReferralStage) {
        stageDialog.dismiss()
        if (!referral.isStage(this.stage)) {
            fragment.listener?.onReferralClosed(referral, "list_home", referral.type())
        }
    }
}
