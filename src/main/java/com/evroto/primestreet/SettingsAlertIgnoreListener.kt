/*
 * Ignore callback that logs the click, then dismisses the dialog captured at construction rather
 * than the one passed in.
 */
package com.evroto.primestreet

import android.util.Log

import com.afollestad.materialdialogs.MaterialDialog

class SettingsAlertIgnoreListener(private val dialog: MaterialDialog) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        Log.d("DshBrdAct", "Ignore clicked")
        dialog.dismiss()
    }
}
