/*
 * Proceed handler for the Closed confirmation: it hands the referral to the fragment's listener as
 * a "closed" action, together with the referral's type.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class BuyerStagesClosedProceed(
    val fragment: ReferralViewFragment,
    val referral: Referral
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // Nothing happens when the fragment has no listener set.
        fragment.listener?.onReferralClosed(
            referral = referral,
            mAction = "closed",
            type = referral.type()
        )
    }
}
