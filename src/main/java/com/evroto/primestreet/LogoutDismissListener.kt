/*
 * Singleton dialog callback that dismisses the MaterialDialog passed to it.
 */
package com.evroto.primestreet

import com.afollestad.materialdialogs.MaterialDialog

object LogoutDismissListener : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
