/*
 * Cancel handler for a seller close confirmation; it dismisses the captured dialog rather than the
 * one passed in.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog

internal class SellerStagesClosedCancelCallback(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
