/*
 * Dismisses the dialog it was built with; the dialog passed to invoke is ignored and the referral
 * is untouched.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog

internal class SellerClosedCancelListener(
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {

    override fun invoke(view: MaterialDialog) {
        dialog.dismiss()
    }
}
