/*
 * Holds an agent's referral funnel: the count of active referrals, per-stage tallies in
 * AgentFunnelStageSummaries, sales revenue and projected closings. fromReferrals builds one by
 * walking a referral list once, bumping stage counters and tracking overdue follow-ups. The two
 * display helpers read those fields. The object crosses Android component boundaries as a
 * Parcelable, and createFromParcel must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.evroto.primestreet.model.agent

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.evroto.primestreet.model.referral.Referral
import com.evroto.primestreet.model.referral.ReferralStage
import com.evroto.primestreet.model.referral.ReferralType
import com.evroto.primestreet.model.referral.isActive

import org.joda.time.DateTime

class AgentFunnelStatus(
        @Expose var activeReferrals: Int = 0,

        @Expose var stages: AgentFunnelStageSummaries = AgentFunnelStageSummaries(),

        @Expose var totalSalesRevenue: Int? = 0,

        @Expose var projectedClosings: Int? = 0
) : Parcelable {

    /**
     * Returns an empty string when revenue is unknown, otherwise the number after a dollar sign
     * and a space, so 1500 becomes "$ 1500" with no grouping.
     */
    fun totalSalesDisplay(): String {
        return when (totalSalesRevenue) {
            null -> ""
            else -> "$ $totalSalesRevenue"
        }
    }

    /**
     * Delegates to the stage summaries for the per-type total. The when has no else branch, so a
     * new ReferralType value will not compile until it is handled here.
     */
    fun totalReferralsForReferralType(type: ReferralType): Int {
        return when (type) {
            ReferralType.BUYER -> stages.buyerCount()
            ReferralType.SELLER -> stages.sellerCount()
            ReferralType.RENTAL -> stages.renterCount()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentFunnelStatus> = object : Parcelable.Creator<AgentFunnelStatus> {
            // Reads the active count, then the nested stages, then each nullable Int as a 0/1
            // presence flag followed by the value only when the flag is 1.
            override fun createFromParcel(source: Parcel): AgentFunnelStatus = AgentFunnelStatus(
                    activeReferrals = source.readInt(),
                    stages = AgentFunnelStageSummaries.CREATOR.createFromParcel(source),
                    totalSalesRevenue = if (source.readInt() == 0) null else source.readInt(),
                    projectedClosings = if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int): Array<AgentFunnelStatus?> = arrayOfNulls(size)
        }

        /**
         * projectedClosings is never set here and keeps its default of 0.
         */
        fun fromReferrals(referrals: List<Referral>, salesRevenue: Int?): AgentFunnelStatus {
            val status = AgentFunnelStatus()
            val now = DateTime.now()
            // Holds the largest daysOld seen among active referrals, starting at 0.
            var daysOverdue = 0
            status.totalSalesRevenue = salesRevenue
            for (referral in referrals) {
                // The same `now` is passed for every referral, so all ages in one call are
                // measured against a single instant.
                referral.daysOld(now)
                // Stages not listed in the when below still add to activeReferrals if active; they
                // just have no stage bucket.
                if (referral.stage.isActive()) {
                    status.activeReferrals += 1
                }
                when (referral.stage) {
                    ReferralStage.LISTED_HOME -> status.stages.listedHome.count += 1
                    ReferralStage.MET_WITH_SELLER -> status.stages.metWithSeller.count += 1
                    ReferralStage.AWAITING_FOLLOWUP -> status.stages.awaitingFollowup.count += 1
                    ReferralStage.SPOKEN_WITH -> status.stages.spokenWith.count += 1
                    ReferralStage.SHOWN_HOMES -> status.stages.shownHomes.count += 1
                    ReferralStage.OFFER_MADE -> status.stages.offerMade.count += 1
                    ReferralStage.UNDER_CONTRACT -> status.stages.underContract.count += 1
                    ReferralStage.CLOSED -> status.stages.closed.count += 1
                    ReferralStage.LONG_TERM_HOLD -> status.stages.longTermHold.count += 1
                    ReferralStage.REMOVED -> status.stages.removed.count += 1
                    ReferralStage.LEASED -> status.stages.leasedCount.count += 1
                    else -> {}
                }
                when {
                    // A referral counts as overdue when it is active and more than 7 days old; an
                    // 8-day-old active referral counts, a 7-day-old one does not.
                    referral.daysOld > 7 && referral.stage.isActive() -> status.stages.overdueForFollowup.count += 1
                }
                when {
                    // Keeps the oldest active referral's age; inactive referrals never raise it.
                    referral.daysOld > daysOverdue && referral.stage.isActive() -> daysOverdue = referral.daysOld
                }
            }
            // Reports days past the 7-day threshold, never negative: an oldest active age of 10
            // gives 3, and an empty list or all ages of 7 or less gives 0.
            status.stages.maxDaysOverdue.count = Math.max(daysOverdue - 7, 0)
            return status
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(activeReferrals)
        stages.writeToParcel(dest, flags)
        // Each nullable Int is written as a flag (0 for null, 1 for present) and then the value,
        // matching the reads in createFromParcel.
        when (totalSalesRevenue) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(totalSalesRevenue!!)
            }
        }

        when (projectedClosings) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(projectedClosings!!)
            }
        }
    }
}
