/*
 * Dialog button callback that dismisses the dialog captured at construction and ignores the dialog
 * passed to invoke.
 */
package com.evroto.primestreet.fragment.profile

import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogAction(
    private val dialog: MaterialDialog
) : Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
    }
}
