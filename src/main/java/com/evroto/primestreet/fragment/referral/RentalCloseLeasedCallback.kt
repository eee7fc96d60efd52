/*
 * Positive-button handler that reports the referral to the listener as closed with status "leased"
 * and its type; it dismisses nothing itself.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class RentalCloseLeasedCallback(
    private val fragment: ReferralFollowUpListFragment,
    private val referral: Referral
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        fragment.listener?.onReferralClosed(referral, "leased", referral.type())
    }
}
