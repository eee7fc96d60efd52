package com.evroto.primestreet.fragment.referral

import android.util.Log

import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.ReferralDialogHelper

import io.paperdb.Paper

/**
 * Fetch the stored dialog helper for the opportunity, reverting to a default one if it can't be read.
 * Builds the default from the compound's buyer and seller ids, which stay null when that side is
 * absent.
 */
internal fun fetchDialogHelperBlock(data: CompoundReferral): ReferralDialogHelper {
    val default: ReferralDialogHelper = ReferralDialogHelper(
        data.opportunityId,
        data.buyer?.referral?.id,
        data.seller?.referral?.id,
        null,
        null,
        false
    )
    // Paper returns the default when no entry exists for opportunityId; any read error also falls
    // back to it. Nothing is written back.
    val dialogHelper: ReferralDialogHelper = try {
        val book = Paper.book("RefDialogHelper")
        book.read<ReferralDialogHelper>(data.opportunityId, default)!!
    } catch (e: Exception) {
        Log.e("FollowUpFrg", "Failed to fetch dialog helper, reverting to default.", e)
        default
    }
    return dialogHelper
}
