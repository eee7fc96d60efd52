/*
 * Continue button of the Long Term Hold warning: it dismisses the warning first, then asks the
 * fragment's listener, if one is set, to put the referral on hold.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog
import com.evroto.primestreet.model.referral.Referral

internal class BuyerStagesLongTermHoldContinue(
    val dialog: MaterialDialog,
    val fragment: ReferralViewFragment,
    val referral: Referral
) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        fragment.listener?.onReferralLongTermHold(referral)
    }
}
