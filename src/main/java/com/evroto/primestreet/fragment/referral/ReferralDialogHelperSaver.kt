/*
 * Stores a ReferralDialogHelper in the Paper book "RefDialogHelper" under its opportunityId, so a
 * second write with the same id overwrites the first; write failures are only logged.
 */
package com.evroto.primestreet.fragment.referral

import android.util.Log

import com.evroto.primestreet.model.referral.ReferralDialogHelper

import io.paperdb.Paper

internal class ReferralDialogHelperSaver(private val helper: ReferralDialogHelper) {
    fun save() {
        try {
            Paper.book("RefDialogHelper")
                .write(helper.opportunityId, helper)
        } catch (e: Exception) {
            Log.e("MyFunnelFrg", "Failed to save dialog helper", e)
        }
    }
}
