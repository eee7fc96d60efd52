/*
 * Maps each MetricDateSpan to a label and to a start and end DateTime counted back from now.
 * JvmName keeps the generated Java class name fixed.
 */
@file:JvmName("MetricDateSpanKt")

package com.evroto.primestreet.model.metrics

import com.evroto.primestreet.model.metrics.MetricDateSpan.*
import org.joda.time.DateTime

fun MetricDateSpan.displayText(): String {
    return when(this) {
        YESTERDAY -> "Yesterday"
        LAST7DAYS -> "Last 7 Days"
        LAST30DAYS -> "Last 30 Days"
        LAST60DAYS -> "Last 60 Days"
        LAST90DAYS -> "Last 90 Days"
    }
}

fun MetricDateSpan.toDateSpan(): Pair<DateTime, DateTime> {
    return when(this) {
        // YESTERDAY covers the last 24 hours up to now, not the previous calendar day.
        YESTERDAY -> Pair(DateTime.now().minusDays(1), DateTime.now())
        LAST7DAYS -> Pair(DateTime.now().minusDays(7), DateTime.now())
        LAST30DAYS -> Pair(DateTime.now().minusDays(30), DateTime.now())
        LAST60DAYS -> Pair(DateTime.now().minusDays(60), DateTime.now())
        LAST90DAYS -> Pair(DateTime.now().minusDays(90), DateTime.now())
    }
}
