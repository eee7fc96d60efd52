/*
 * Holds an agent's offer counts, response counts and response times for yesterday and for 7, 30,
 * 60 and 90 days, together with a nested TypicalResponseTime holding the baseline times for the
 * same spans. The Deserializer builds an instance from a raw JSON body through gson. getComparison
 * then reads one span's agent time and baseline time and packs their gap, a below-baseline flag
 * and both raw values into a MetricResponseComparison. Nothing here changes state, so instances
 * can be compared repeatedly after parsing.
 */
package com.evroto.primestreet.model.metrics

import android.util.Log
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.annotations.Expose
import com.evroto.primestreet.bindable.metrics.MetricResponseComparison
import com.evroto.primestreet.util.gson

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor that gson can use; any
 * key absent from the JSON keeps its zero or empty default. The annotations target the backing
 * fields, which is where gson reads and writes values.
 */
class AgentResponseTime(
        @field:Expose var agentId: String = "",
        @field:Expose var date: String = "",
        @field:Expose var last30OfferCount: Float = 0f,
        @field:Expose var last30ResponseCount: Float = 0f,
        @field:Expose var last30ResponseTime: Float = 0f,
        @field:Expose var last60OfferCount: Float = 0f,
        @field:Expose var last60ResponseCount: Float = 0f,
        @field:Expose var last60ResponseTime: Float = 0f,
        @field:Expose var last7OfferCount: Float = 0f,
        @field:Expose var last7ResponseCount: Float = 0f,
        @field:Expose var last7ResponseTime: Float = 0f,
        @field:Expose var last90OfferCount: Float = 0f,
        @field:Expose var last90ResponseCount: Float = 0f,
        @field:Expose var last90ResponseTime: Float = 0f,
        @field:Expose var yesterdayOfferCount: Float = 0f,
        @field:Expose var yesterdayResponseCount: Float = 0f,
        @field:Expose var yesterdayResponseTime: Float = 0f,
        @field:Expose var psTypicalResponseTime: TypicalResponseTime = TypicalResponseTime()) {


    /**
     * Because this when is used as an expression, any new MetricDateSpan value must get its own
     * branch here or the code will not compile. Each branch applies the same rule to a different
     * pair of fields.
     */
    fun getComparison(dateSpan: MetricDateSpan): MetricResponseComparison {
        return when (dateSpan) {
            MetricDateSpan.YESTERDAY -> {
                // The >= test keeps the first argument non-negative. Example: agent 5.0 against
                // typical 3.0 gives (2.0, false, 5.0, 3.0); agent 2.0 against 3.0 gives (1.0,
                // true, 2.0, 3.0); equal values give 0 and false. If either value is NaN, the
                // comparison fails and the else branch runs.
                if (yesterdayResponseTime >= psTypicalResponseTime.yesterdayResponseTime)
                    MetricResponseComparison(
                            yesterdayResponseTime - psTypicalResponseTime.yesterdayResponseTime,
                            false,
                            yesterdayResponseTime,
                            psTypicalResponseTime.yesterdayResponseTime)
                else
                    MetricResponseComparison(
                            psTypicalResponseTime.yesterdayResponseTime - yesterdayResponseTime,
                            true,
                            yesterdayResponseTime,
                            psTypicalResponseTime.yesterdayResponseTime)
            }
            // Same rule as YESTERDAY, applied to the seven-day fields.
            MetricDateSpan.LAST7DAYS -> {
                if (last7ResponseTime >= psTypicalResponseTime.last7ResponseTime)
                    MetricResponseComparison(
                            last7ResponseTime - psTypicalResponseTime.last7ResponseTime,
                            false,
                            last7ResponseTime,
                            psTypicalResponseTime.last7ResponseTime)
                else
                    MetricResponseComparison(
                            psTypicalResponseTime.last7ResponseTime - last7ResponseTime,
                            true,
                            last7ResponseTime,
                            psTypicalResponseTime.last7ResponseTime)
            }
            // Same rule, applied to the 30-day fields.
            MetricDateSpan.LAST30DAYS -> {
                if (last30ResponseTime >= psTypicalResponseTime.last30ResponseTime)
                    MetricResponseComparison(
                            last30ResponseTime - psTypicalResponseTime.last30ResponseTime,
                            false,
                            last30ResponseTime,
                            psTypicalResponseTime.last30ResponseTime)
                else
                    MetricResponseComparison(
                            psTypicalResponseTime.last30ResponseTime - last30ResponseTime,
                            true,
                            last30ResponseTime,
                            psTypicalResponseTime.last30ResponseTime)
            }
            // Same rule, applied to the 60-day fields.
            MetricDateSpan.LAST60DAYS -> {
                if (last60ResponseTime >= psTypicalResponseTime.last60ResponseTime)
                    MetricResponseComparison(
                            last60ResponseTime - psTypicalResponseTime.last60ResponseTime,
                            false,
                            last60ResponseTime,
                            psTypicalResponseTime.last60ResponseTime)
                else
                    MetricResponseComparison(
                            psTypicalResponseTime.last60ResponseTime - last60ResponseTime,
                            true,
                            last60ResponseTime,
                            psTypicalResponseTime.last60ResponseTime)
            }
            // Same rule, applied to the 90-day fields; the offer and response counts are never
            // read by this method.
            MetricDateSpan.LAST90DAYS -> {
                if (last90ResponseTime >= psTypicalResponseTime.last90ResponseTime)
                    MetricResponseComparison(
                            last90ResponseTime - psTypicalResponseTime.last90ResponseTime,
                            false,
                            last90ResponseTime,
                            psTypicalResponseTime.last90ResponseTime)
                else
                    MetricResponseComparison(
                            psTypicalResponseTime.last90ResponseTime - last90ResponseTime,
                            true,
                            last90ResponseTime,
                            psTypicalResponseTime.last90ResponseTime)
            }
        }
    }

    /**
     * Implements Fuel's string-based deserialization hook, so this object can be passed wherever a
     * response must be turned into an AgentResponseTime.
     */
    object Deserializer : ResponseDeserializable<AgentResponseTime> {
        override fun deserialize(content: String): AgentResponseTime {
            // Writes the whole raw body to the debug log under the ResponseTimes tag before
            // parsing, so the payload appears even when parsing fails.
            Log.d("ResponseTimes", content)
            // Kotson's reified fromJson supplies the type token. Malformed JSON makes gson throw
            // instead of returning a default instance.
            return gson.fromJson<AgentResponseTime>(content)
        }
    }

}
