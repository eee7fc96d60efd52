/*
 * Fixed look-back periods, each ending at the current time.
 */
package com.evroto.primestreet.model.metrics

enum class MetricDateSpan {
    YESTERDAY,
    LAST7DAYS,
    LAST30DAYS,
    LAST60DAYS,
    LAST90DAYS
}
