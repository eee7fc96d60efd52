/*
 * Maps each zone constant to a full display label.
 */
package com.evroto.primestreet.model

/**
 * The when is exhaustive, so adding a constant requires a new branch here.
 */
fun TimeZone.display() = when (this) {
    TimeZone.ET -> "Eastern Time"
    TimeZone.CT -> "Central Time"
    TimeZone.MT -> "Mountain Time"
    TimeZone.PT -> "Pacific Time"
}
