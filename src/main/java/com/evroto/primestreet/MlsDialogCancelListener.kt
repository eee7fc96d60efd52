/*
 * A cancel callback that logs under the MlsActivity tag and dismisses the dialog captured at
 * construction, not the one passed in.
 */
package com.evroto.primestreet

import android.util.Log

import com.afollestad.materialdialogs.MaterialDialog

internal class MlsDialogCancelListener(
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(materialDialog: MaterialDialog) {
        Log.d("MlsActivity", "Canceled")
        dialog.dismiss()
    }
}
