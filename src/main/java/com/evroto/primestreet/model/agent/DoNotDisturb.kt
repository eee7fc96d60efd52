/*
 * The do-not-disturb choices: three durations plus CANCEL.
 */
package com.evroto.primestreet.model.agent

enum class DoNotDisturb {
    HOUR,
    DAY,
    WEEK,
    CANCEL
}
