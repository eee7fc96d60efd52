package com.evroto.primestreet.fragment.referral

import android.util.Log
import com.evroto.primestreet.model.referral.ReferralDialogHelper
import io.paperdb.Paper

/**
 * Keyed by opportunityId, so a later save overwrites earlier ones. Failures are only logged;
 * callers never hear of them.
 */
fun saveDialogHelper(helper: ReferralDialogHelper) {
    try {
        Paper.book("RefDialogHelper")
                .write(helper.opportunityId, helper)
    } catch (exception: Exception) {
        Log.e("ReferralViewFrag", "Failed to save dialog helper", exception)
    }
}
