package com.evroto.primestreet.fragment.referral

import android.util.Log

import com.evroto.primestreet.model.referral.ReferralDialogHelper

import io.paperdb.Paper

/**
 * Keyed by opportunity id, so saving again overwrites; write failures are only logged. Callers
 * never hear of them.
 */
internal suspend fun saveDialogHelperBlock(helper: ReferralDialogHelper) = try {
    Paper.book("RefDialogHelper")
            .write(helper.opportunityId, helper)
} catch (e: Exception) {
    Log.e("FollowUpFrg", "Failed to save dialog helper", e)
}
