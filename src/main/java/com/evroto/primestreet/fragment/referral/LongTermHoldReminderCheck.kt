package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage

// Flags the fragment once at least 30% (and at least four) of the referrals are on Long Term Hold.
internal class LongTermHoldReminderCheck(val fragment: ReferralViewFragment) :
    (List<Referral>) -> Unit {
    override fun invoke(list: List<Referral>) {
        val total = list.size
        var longTermHolds = 0
        list.forEach {
            if (it.stage == ReferralStage.LONG_TERM_HOLD) {
                longTermHolds++
            }
        }
        // Truncated integer percent: 3 of 10 gives 30 and 2 of 7 gives 28. An empty list counts as
        // 0.
        val overallPercentage = if (total == 0) 0 else (longTermHolds * 100) / total
        fragment.longTermHoldOver = (overallPercentage >= 30 && longTermHolds >= 4)
    }
}
