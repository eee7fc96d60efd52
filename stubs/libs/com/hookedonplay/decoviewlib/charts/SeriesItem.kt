// Stand-in for DecoView (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.hookedonplay.decoviewlib.charts

/** One arc: its colour, its value range and where it starts in that range. */
class SeriesItem private constructor(
    val color: Int,
    val chartStyle: ChartStyle,
    val minValue: Float,
    val maxValue: Float,
    val initialValue: Float,
    val roundCap: Boolean
) {
    enum class ChartStyle { STYLE_DONUT }

    /** Told while an event moves the arc: how far the move has come (0..1) and the value now shown. */
    interface SeriesItemListener {
        fun onSeriesItemAnimationProgress(percentComplete: Float, currentPosition: Float)
        fun onSeriesItemDisplayProgress(percentComplete: Float)
    }

    val listeners = ArrayList<SeriesItemListener>()

    fun addArcSeriesItemListener(listener: SeriesItemListener) {
        listeners.add(listener)
    }

    class Builder(private val color: Int) {
        private var chartStyle = ChartStyle.STYLE_DONUT
        private var minValue = 0f
        private var maxValue = 100f
        private var initialValue = 0f
        private var roundCap = true

        fun setChartStyle(style: ChartStyle) = apply { chartStyle = style }

        fun setRange(minValue: Float, maxValue: Float, initialValue: Float) = apply {
            this.minValue = minValue
            this.maxValue = maxValue
            this.initialValue = initialValue
        }

        fun setCapRounded(rounded: Boolean) = apply { roundCap = rounded }

        fun build() = SeriesItem(color, chartStyle, minValue, maxValue, initialValue, roundCap)
    }
}
