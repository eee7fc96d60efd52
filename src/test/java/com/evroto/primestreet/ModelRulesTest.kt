/*
 * Unit checks on model rules: a referral's age and stage pick its text and circle colours, and a
 * price range renders as display text. A cached token also counts as expired early, and a schedule
 * span refuses an end before its begin. Referrals are built with only an update time and a stage,
 * and their day counters run before any colour is read.
 */
package com.evroto.primestreet

import com.evroto.primestreet.model.PriceRange
import com.evroto.primestreet.model.TimeSpan
import com.evroto.primestreet.model.auth.UserAuth
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralSale
import com.evroto.primestreet.model.referral.ReferralStage
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The model rules the lists, the badge and the login rest on. */
@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {

    /**
     * Sets updated to the given number of days back; daysOld() and daysPastDateOfSale() run before
     * the colour getters, the same order the overdue test uses.
     */
    private fun referral(daysAgo: Int, stage: ReferralStage = ReferralStage.SPOKEN_WITH) =
        Referral(updated = DateTime.now().minusDays(daysAgo).toString(), stage = stage).apply {
            daysOld()
            daysPastDateOfSale()
        }

    @Test
    fun referralAgePicksItsColours() {
        // Worked ages: 2 days gives the 1–3 colour, 5 days the 4–6 colour, and 9 days the
        // 7-or-older circle.
        assertEquals(R.color.referral_text_1_to_3_days_old, referral(2).getTextColor())
        assertEquals(R.color.referral_text_4_to_6_days_old, referral(5).getTextColor())
        assertEquals(R.color.referral_circle_7_days_or_older, referral(9).getCircleColor())
        // Closed and held referrals never look stale.
        assertEquals(R.color.referral_text_1_to_3_days_old, referral(30, ReferralStage.CLOSED).getTextColor())
    }

    @Test
    fun underContractPastItsSaleDateIsOverdue() {
        val r = Referral(updated = DateTime.now().toString(), stage = ReferralStage.UNDER_CONTRACT)
        // A sale date three days back gives daysPastDateOfSale 3 and the overdue colour.
        r.details.referralSale = ReferralSale(dateOfSale = DateTime.now().minusDays(3).toString())
        r.daysOld()
        r.daysPastDateOfSale()
        assertEquals(3, r.daysPastDateOfSale)
        assertEquals(R.color.referral_text_under_contratct_overdue, r.getTextColor())
    }

    @Test
    fun priceRangeDisplay() {
        // No bounds asks for input, and 0 with 0 means any price. A 20,000,000 max shows only the
        // minimum "and up"; otherwise both bounds appear with separators.
        assertEquals("Not specified - edit to add", PriceRange(min = null, max = null).display())
        assertEquals("Any Price", PriceRange(min = 0, max = 0).display())
        assertEquals("$500,000 and up", PriceRange(min = 500_000, max = 20_000_000).display())
        assertEquals("$100,000 - $250,000", PriceRange(min = 100_000, max = 250_000).display())
    }

    @Test
    fun cachedTokenExpiresAMinuteEarly() {
        // An expiresIn of 3600 stays valid, 30 already counts as expired, and an empty auth is not
        // valid.
        fun auth(expiresIn: Int) = UserAuth("token", "bearer", expiresIn, "refresh", "").apply { initExpiry() }
        assertTrue(auth(3600).isKeyStillValid())
        assertFalse(auth(30).isKeyStillValid())
        assertFalse(UserAuth.empty().isKeyStillValid())
    }

    @Test
    fun scheduleEndBeforeBeginIsRejected() {
        // With 09:00–17:00, an end of 8:00 comes before the begin and a begin of 18:00 comes after
        // the end; an end of 18:00 passes.
        val span = TimeSpan(begin = "09:00", end = "17:00")
        assertTrue(span.isNegativeTimeSetForEnd(8, 0))
        assertFalse(span.isNegativeTimeSetForEnd(18, 0))
        assertTrue(span.isNegativeTimeSetForBegin(18, 0))
    }
}
