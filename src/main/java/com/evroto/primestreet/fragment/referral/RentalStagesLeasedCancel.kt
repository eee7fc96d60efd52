/*
 * Cancel button for the Leased confirmation; it dismisses only the dialog passed in and ignores
 * the click argument.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog

internal class RentalStagesLeasedCancel(val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
