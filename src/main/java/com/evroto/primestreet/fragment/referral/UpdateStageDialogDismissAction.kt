/*
 * Click action for the stage update dialog that closes it and, only when fromNoteTrigger is true,
 * forces the fragment to refresh.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog

class UpdateStageDialogDismissAction(
        private val fromNoteTrigger: Boolean,
        private val fragment: ReferralViewFragment
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()

        if (fromNoteTrigger) {
            fragment.forceRefresh()
        }
    }
}
