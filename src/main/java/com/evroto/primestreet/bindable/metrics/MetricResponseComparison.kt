/*
 * Holds the agent's and broker's response times and turns them into a chart upper bound and a
 * styled sentence. isEmpty gates both uses: displaySpanner returns a fixed notice when either time
 * is missing, and getMaximum takes the slower side's time from fasterThanBroker.
 */
package com.evroto.primestreet.bindable.metrics

import android.content.Context
import androidx.core.content.ContextCompat
import com.evroto.primestreet.R
import lt.neworld.spanner.Span
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans
import kotlin.math.roundToInt

class MetricResponseComparison(
    var seconds : Float = 0f,
    var fasterThanBroker : Boolean = false,
    var agentTime: Float = 0f,
    var brokerTime: Float = 0f
    ) {

    /**
     * Either time being zero or negative counts as no data.
     */
    fun isEmpty() : Boolean {
        return agentTime <= 0f || brokerTime <= 0f
    }


    /**
     * Chart upper bound from the slower side's time plus headroom, e.g. 12 gives 42, 8 gives 13.
     */
    fun getMaximum() : Float {
        // When the agent is faster, the broker time is the larger value, so it sets the bound.
        return if(fasterThanBroker) {
            if(brokerTime > 10) brokerTime + 30 else brokerTime+5
        } else {
            if(agentTime > 10) agentTime + 30 else agentTime+5
        }
    }

    fun displaySpanner(ctx: Context) : Spanner {
        // Whole minutes and seconds apply only above 60: 125 becomes "2 m 5 s", while exactly 60
        // stays "60 seconds".
        val timeString = if(seconds > 60f) "${(seconds.roundToInt() / 60)} m ${(seconds.roundToInt()) % 60} s" else "${(seconds.roundToInt())} seconds"

        if(isEmpty()) {
            return Spanner().append("Insufficient data to  provide result, check back after accepting some referrals")
        }

        val spanner = Spanner()
        spanner.append("Your response time is ")

        // The word "faster" is shown in the primary colour and "slower" in the inactive colour,
        // both bold, with the same trailing text.
        if(fasterThanBroker) {
            spanner.append("$timeString faster ", Spans.bold(), Spans.foreground(ContextCompat.getColor(ctx, R.color.colorPrimary)) )
                .append("than the typical PrimeStreet agent's response")
        } else {
            spanner.append( "$timeString slower ", Spans.bold(), Spans.foreground(ContextCompat.getColor(ctx, R.color.inActive)))
                .append("than the typical PrimeStreet agent's response")
        }

        return spanner
    }

}
