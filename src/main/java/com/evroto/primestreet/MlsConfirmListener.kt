/*
 * Confirm callback that dismisses the captured dialog, then calls launchMlsActivity on the given
 * DashboardActivity.
 */
package com.evroto.primestreet

import com.afollestad.materialdialogs.MaterialDialog

class MlsConfirmListener(private val dialog: MaterialDialog, private val activity: DashboardActivity) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        activity.launchMlsActivity()
    }
}
