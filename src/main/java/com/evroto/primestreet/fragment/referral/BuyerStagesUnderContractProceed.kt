/*
 * Proceed button of the Under Contract confirmation: it passes the referral and its type to the
 * listener's onReferralClosed with the action "under_contract".
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class BuyerStagesUnderContractProceed(
        val fragment: ReferralViewFragment,
        val referral: Referral
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // Does nothing when the fragment has no listener.
        fragment.listener?.onReferralClosed(
                referral = referral,
                mAction = "under_contract",
                type = referral.type()
        )
    }
}
