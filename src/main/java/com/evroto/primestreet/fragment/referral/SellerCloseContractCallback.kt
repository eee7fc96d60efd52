/*
 * Positive-button handler that reports the referral to the listener as closed with status
 * "under_contract" and its type, without dismissing anything itself.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class SellerCloseContractCallback(
    private val fragment: ReferralFollowUpListFragment,
    private val referral: Referral
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        fragment.listener?.onReferralClosed(referral, "under_contract", referral.type())
    }
}
