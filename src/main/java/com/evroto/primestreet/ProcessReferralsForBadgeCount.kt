/*
 * Counts the referrals due for a follow-up and passes that count to updateFollowUpsBadge.
 */
package com.evroto.primestreet

import android.util.Log

import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

/**
 * For getting ready to follow up count
 */
fun DashboardActivity.processReferralsForBadgeCountTask(referrals: List<Referral>) {

    referrals.forEach {
        // Called on every referral before filtering, because the filter below reads
        // daysPastDateOfSale.
        it.daysPastDateOfSale()
    }

    // && binds before ||, so a 7-day-old referral that is not under contract passes, while an
    // UNDER_CONTRACT one needs daysPastDateOfSale of at least 1.
    val allAvailableFollows = referrals.filter { it.daysOld >= 7 &&
            it.stage != ReferralStage.UNDER_CONTRACT ||
            it.stage == ReferralStage.UNDER_CONTRACT &&
            it.daysPastDateOfSale >= 1 }

    val onlyActiveReferrals = allAvailableFollows.filter { it.stage != ReferralStage.CLOSED &&
            it.stage != ReferralStage.LONG_TERM_HOLD &&
            it.stage != ReferralStage.LEASED }

    val readyForFollowCount = onlyActiveReferrals.size

    Log.i("DshBrdAct", "ReadyForFollowUp: $readyForFollowCount")
    updateFollowUpsBadge(readyForFollowCount)
}
