/*
 * A dialog callback that ignores the dialog it receives and dismisses the one captured at
 * construction.
 */
package com.evroto.primestreet

import com.afollestad.materialdialogs.MaterialDialog

internal class DismissDialogCallback(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(materialDialog: MaterialDialog) {
        dialog.dismiss()
    }
}
