/*
 * Sorts with the wrapped primary comparator and breaks ties by daysOld, largest first; two
 * referrals the primary rates equal, with daysOld 3 and 9, put 9 first.
 */
package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral

import kotlin.comparisons.compareValues

internal class ThenByDaysOldDescending(
    private val primary: Comparator<Referral>
) : Comparator<Referral> {

    override fun compare(o1: Referral, o2: Referral): Int {
        val result = primary.compare(o1, o2)
        return if (result == 0) {
            compareValues(o2.daysOld, o1.daysOld)
        } else {
            result
        }
    }
}
