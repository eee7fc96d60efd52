/*
 * Proceed handler for the move-to-Closed confirmation: it reports the referral with the "closed"
 * tag and its type to the fragment's listener, if one is set.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class SellerClosedProceedListener(
    private val fragment: ReferralViewFragment,
    private val referral: Referral
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        fragment.listener?.onReferralClosed(referral, "closed", referral.type())
    }
}
