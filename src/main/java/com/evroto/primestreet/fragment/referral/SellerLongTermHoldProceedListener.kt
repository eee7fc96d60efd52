/*
 * Continue handler for the long-term-hold warning: it dismisses that dialog, then asks the
 * fragment's listener, when one is set, to put the referral on hold.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class SellerLongTermHoldProceedListener(
    private val dialog: MaterialDialog,
    private val fragment: ReferralViewFragment,
    private val referral: Referral
) : (MaterialDialog) -> Unit {

    override fun invoke(view: MaterialDialog) {
        dialog.dismiss()
        fragment.listener?.onReferralLongTermHold(referral = referral)
    }
}
