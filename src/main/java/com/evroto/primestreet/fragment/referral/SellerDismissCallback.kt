/*
 * Closes the dialog captured at construction whenever a button calls it; the argument is unused.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog

internal class SellerDismissCallback(
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
