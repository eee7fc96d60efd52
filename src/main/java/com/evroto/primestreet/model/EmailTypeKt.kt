/*
 * Converts email types to display labels and to zero-based spinner positions, and back.
 */
package com.evroto.primestreet.model

fun EmailType.displayText(): String = when (this) {
    EmailType.PERSONAL -> "Personal"
    EmailType.WORK -> "Work"
    EmailType.OTHER -> "Other"
}

/**
 * Maps each type to a one-based code, then shifts it down by one, so PERSONAL gives 0; null also
 * gives 0.
 */
fun EmailType?.toSpinnerIndex(): Int = when (this) {
    null -> -1
    EmailType.PERSONAL -> 1
    EmailType.WORK -> 2
    EmailType.OTHER -> 3
}.let { index ->
    when (index) {
        1 -> 0
        2 -> 1
        3 -> 2
        else -> 0
    }
}

/**
 * Any index outside 0 to 2 gives null.
 */
fun Int.toEmailType(): EmailType? = when (this) {
    0 -> EmailType.PERSONAL
    1 -> EmailType.WORK
    2 -> EmailType.OTHER
    else -> null
}
