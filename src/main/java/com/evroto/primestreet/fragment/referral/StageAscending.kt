/*
 * Comparator that orders referrals by the natural ordering of their stage values, lowest first.
 */
package com.evroto.primestreet.fragment.referral

import com.evroto.primestreet.model.referral.Referral

import kotlin.comparisons.compareValues

internal class StageAscending : Comparator<Referral> {

    override fun compare(o1: Referral, o2: Referral): Int {
        return compareValues(o1.stage, o2.stage)
    }
}
