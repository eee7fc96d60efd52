/*
 * Dismisses the dialog captured at construction and ignores the dialog passed to invoke.
 */
package com.evroto.primestreet

import com.afollestad.materialdialogs.MaterialDialog

class MlsCancelListener(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
