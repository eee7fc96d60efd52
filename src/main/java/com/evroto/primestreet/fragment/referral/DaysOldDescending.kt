/*
 * Comparator that orders referrals by daysOld from largest to smallest by swapping the arguments;
 * 7 precedes 2.
 */
package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral

import kotlin.comparisons.compareValues

internal class DaysOldDescending : Comparator<Referral> {

    override fun compare(o1: Referral, o2: Referral): Int {
        return compareValues(o2.daysOld, o1.daysOld)
    }
}
