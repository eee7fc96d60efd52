/*
 * Cancel button of the Under Contract confirmation; it only dismisses the dialog it was given.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog

internal class BuyerStagesUnderContractCancel(val dialog: MaterialDialog) :
        (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
