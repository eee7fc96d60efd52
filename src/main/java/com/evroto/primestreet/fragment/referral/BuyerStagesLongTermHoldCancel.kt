/*
 * Do Nothing button handler for the Long Term Hold warning; it only dismisses that dialog.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog

internal class BuyerStagesLongTermHoldCancel(val dialog: MaterialDialog) :
    (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
