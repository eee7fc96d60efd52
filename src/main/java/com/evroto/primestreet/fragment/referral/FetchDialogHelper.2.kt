package com.evroto.primestreet.fragment.referral

import android.util.Log

import com.evroto.primestreet.model.referral.CompoundReferral
import com.evroto.primestreet.model.referral.ReferralDialogHelper

import io.paperdb.Paper

import kotlinx.coroutines.CoroutineScope

/**
 * Fetch the stored dialog helper for the opportunity, reverting to a default one if it can't be read.
 */
fun CoroutineScope.fetchDialogHelper(data: CompoundReferral): ReferralDialogHelper {
    // Built from the compound's current ids with no other stored state, for opportunities that
    // have nothing saved yet.
    val defaultDialogHelper = ReferralDialogHelper(
        data.opportunityId,
        data.buyer?.referral?.id,
        data.seller?.referral?.id,
        null,
        null,
        false
    )
    // read returns the default when the key is absent, and a read exception falls back to it too.
    // Nothing is written back.
    val helper =  try {
        Paper.book("RefDialogHelper").read(data.opportunityId, defaultDialogHelper)
    } catch(e: Exception) {
        Log.e("MyFunnelFrg", "Failed to fetch dialog helper, reverting to default.", e)
        defaultDialogHelper
    }
    return helper
}
