/*
 * A shared, stateless dialog action that only dismisses whichever dialog it receives.
 */
package com.evroto.primestreet.fragment.referral

import com.afollestad.materialdialogs.MaterialDialog

internal object UpdateStageDialogDismiss : (MaterialDialog) -> Unit {


    override fun invoke(it: MaterialDialog) {
        it.dismiss()
    }
}
