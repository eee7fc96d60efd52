/*
 * Maps each alert sound to a display label, a sound file name and a drawable icon. Every when is
 * exhaustive, so a new constant must be added to all three.
 */
package com.evroto.primestreet.model

import com.evroto.primestreet.R

fun AlertSound.displayText(): String = when (this) {
    AlertSound.DEVICE_DEFAULT -> "Device Default"
    AlertSound.BREAKING_LEADS -> "Breaking Leads"
    AlertSound.MAGIC_TOUCH -> "Magic Touch"
    AlertSound.LUCKY_DAY -> "Lucky Day"
}

fun AlertSound.fileName(): String = when (this) {
    AlertSound.DEVICE_DEFAULT -> "default.mp3"
    AlertSound.BREAKING_LEADS -> "breaking_leads.mp3"
    AlertSound.MAGIC_TOUCH -> "magic_touch.mp3"
    AlertSound.LUCKY_DAY -> "lucky_day.mp3"
}

/**
 * Only DEVICE_DEFAULT gets its own icon; the other three share the volume icon.
 */
fun AlertSound.iconRes(): Int = when (this) {
    AlertSound.DEVICE_DEFAULT -> R.drawable.ic_android_24dp
    AlertSound.BREAKING_LEADS -> R.drawable.ic_volume_up_24dp
    AlertSound.MAGIC_TOUCH -> R.drawable.ic_volume_up_24dp
    AlertSound.LUCKY_DAY -> R.drawable.ic_volume_up_24dp
}
