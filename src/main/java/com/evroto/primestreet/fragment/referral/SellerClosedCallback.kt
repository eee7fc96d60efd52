/*
 * Button handler that reports the referral to the listener as closed with status "closed" and the
 * referral's type.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class SellerClosedCallback(
    private val fragment: ReferralFollowUpListFragment,
    private val referral: Referral
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        fragment.listener?.onReferralClosed(referral, "closed", referral.type())
    }
}
