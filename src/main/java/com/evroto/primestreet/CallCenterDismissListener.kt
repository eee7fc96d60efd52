/*
 * Singleton dialog callback that dismisses whichever MaterialDialog invokes it.
 */
package com.evroto.primestreet

import com.afollestad.materialdialogs.MaterialDialog

object CallCenterDismissListener : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        it.dismiss()
    }
}
