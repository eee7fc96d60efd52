/*
 * Gives each DoNotDisturb choice its label, drawable and tint for display. HOUR, DAY and WEEK
 * share one colour and CANCEL has its own. Each when covers every constant with no else, so adding
 * a constant stops compilation until all three functions handle it.
 */
@file:JvmName("DoNotDisturbKt")

package com.evroto.primestreet.model.agent

import android.graphics.Color

import com.evroto.primestreet.R

fun DoNotDisturb.displayText(): String {
    return when (this) {
        DoNotDisturb.HOUR -> "An Hour"
        DoNotDisturb.DAY -> "A Day"
        DoNotDisturb.WEEK -> "A Week"
        DoNotDisturb.CANCEL -> "Cancel"
    }
}

fun DoNotDisturb.imageRes(): Int {
    return when (this) {
        DoNotDisturb.HOUR -> R.drawable.ic_timer
        DoNotDisturb.DAY -> R.drawable.ic_clock
        DoNotDisturb.WEEK -> R.drawable.ic_calendar_week
        DoNotDisturb.CANCEL -> R.drawable.ic_close_white_24dp
    }
}

/**
 * Color.parseColor turns the ARGB hex string into an int on every call.
 */
fun DoNotDisturb.tint(): Int {
    return when (this) {
        DoNotDisturb.HOUR -> Color.parseColor("#FF4A90E2")
        DoNotDisturb.DAY -> Color.parseColor("#FF4A90E2")
        DoNotDisturb.WEEK -> Color.parseColor("#FF4A90E2")
        DoNotDisturb.CANCEL -> Color.parseColor("#FFF03B48")
    }
}
