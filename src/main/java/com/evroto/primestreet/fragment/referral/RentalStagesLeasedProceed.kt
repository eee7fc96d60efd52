/*
 * Proceed button for the Leased confirmation: it reports the referral and its type to the
 * listener's onReferralClosed with the action "leased".
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class RentalStagesLeasedProceed(
    val fragment: ReferralViewFragment,
    val referral: Referral
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // Skipped when no listener is set.
        fragment.listener?.onReferralClosed(
            referral = referral,
            mAction = "leased",
            type = referral.type()
        )
    }
}
