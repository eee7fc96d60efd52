// Stand-in for DecoView (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.hookedonplay.decoviewlib.events

import android.view.animation.Interpolator

/** Moves the series at index to endPosition, after delay ms, over duration ms. */
class DecoEvent private constructor(
    val endPosition: Float,
    val index: Int,
    val delay: Long,
    val duration: Long,
    val interpolator: Interpolator?
) {
    class Builder(private val endPosition: Float) {
        private var index = 0
        private var delay = 0L
        private var duration = 1000L
        private var interpolator: Interpolator? = null

        fun setIndex(index: Int) = apply { this.index = index }

        fun setDelay(delay: Long) = apply { this.delay = delay }

        fun setDuration(duration: Long) = apply { this.duration = duration }

        fun setInterpolator(interpolator: Interpolator) = apply { this.interpolator = interpolator }

        fun build() = DecoEvent(endPosition, index, delay, duration, interpolator)
    }
}
