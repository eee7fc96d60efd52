/*
 * Comparator that orders referrals by daysOld from smallest to largest, so 2 sorts before 7.
 */
package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral

import kotlin.comparisons.compareValues

internal class DaysOldAscending : Comparator<Referral> {

    override fun compare(o1: Referral, o2: Referral): Int {
        return compareValues(o1.daysOld, o2.daysOld)
    }
}
