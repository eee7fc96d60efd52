package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral

/**
 * Falls back to daysOld, larger first, only when primary reports a tie.
 */
class ThenByDaysOldDescending(private val primary: java.util.Comparator<Referral>) : java.util.Comparator<Referral> {
    override fun compare(a: Referral, b: Referral): Int {
        val comparison = primary.compare(a, b)
        return if (comparison != 0) comparison else compareValues(b.daysOld, a.daysOld)
    }
}
