/*
 * Carries offer counts, response counts and response times for one date, grouped into yesterday,
 * 7, 30, 60 and 90 day windows, the same spans MetricDateSpan lists.
 */
package com.evroto.primestreet.model.metrics

import com.google.gson.annotations.Expose

/**
 * Every parameter has a default, so a no-argument constructor exists for gson or callers. Counts
 * are Float, so fractional JSON values load without rounding.
 */
class TypicalResponseTime(@Expose var date: String = "",
                          @Expose var last30OfferCount: Float = 0f,
                          @Expose var last30ResponseCount: Float = 0f,
                          @Expose var last30ResponseTime: Float = 0f,
                          @Expose var last60OfferCount: Float = 0f,
                          @Expose var last60ResponseCount: Float = 0f,
                          @Expose var last60ResponseTime: Float = 0f,
                          @Expose var last7OfferCount: Float = 0f,
                          @Expose var last7ResponseCount: Float = 0f,
                          @Expose var last7ResponseTime: Float = 0f,
                          @Expose var last90OfferCount: Float = 0f,
                          @Expose var last90ResponseCount: Float = 0f,
                          @Expose var last90ResponseTime: Float = 0f,
                          @Expose var yesterdayOfferCount: Float = 0f,
                          @Expose var yesterdayResponseCount: Float = 0f,
                          @Expose var yesterdayResponseTime: Float = 0f)
