/*
 * Proceed handler for a seller close confirmation: it passes the referral, the "closed" key and
 * its type to the listener's close handler.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class SellerStagesClosedProceedCallback(private val fragment: ReferralListFragment, private val referral: Referral) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        fragment.listener?.onReferralClosed(referral, "closed", referral.type())
    }
}
