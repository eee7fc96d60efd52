// Stand-in for DecoView (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.hookedonplay.decoviewlib

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.hookedonplay.decoviewlib.events.DecoEvent

/** Draws each series as a ring arc from the top, clockwise, filled to its current value. */
open class DecoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private class Series(val item: SeriesItem, var position: Float)

    private val series = ArrayList<Series>()
    private val animators = ArrayList<ValueAnimator>()
    /**
     * One fixed 12 dp stroke serves every series; the library takes each series' width from its
     * SeriesItem, set through the builder's setLineWidth.
     */
    private val lineWidth = 12f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
    }
    private val bounds = RectF()

    /** Adds a ring; the index returned is what a DecoEvent names. */
    fun addSeries(item: SeriesItem): Int {
        series.add(Series(item, item.initialValue))
        invalidate()
        return series.size - 1
    }

    fun addEvent(event: DecoEvent) {
        val target = series.getOrNull(event.index) ?: return
        val from = target.position
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            startDelay = event.delay
            duration = event.duration
            event.interpolator?.let { interpolator = it }
            addUpdateListener {
                val fraction = it.animatedValue as Float
                target.position = from + (event.endPosition - from) * fraction
                val item = target.item
                val shown = (target.position - item.minValue) / (item.maxValue - item.minValue)
                item.listeners.forEach { listener ->
                    listener.onSeriesItemAnimationProgress(it.animatedFraction, target.position)
                    listener.onSeriesItemDisplayProgress(shown)
                }
                invalidate()
            }
        }
        animators.add(animator)
        animator.start()
    }

    /** Removes every series and stops their events. */
    fun deleteAll() {
        animators.forEach { it.cancel() }
        animators.clear()
        series.clear()
        invalidate()
    }

    fun isEmpty(): Boolean = series.isEmpty()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= lineWidth) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val radius = (size - lineWidth) / 2f
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
        for (s in series) {
            val item = s.item
            val fraction = ((s.position - item.minValue) / (item.maxValue - item.minValue)).coerceIn(0f, 1f)
            if (fraction <= 0f) continue
            paint.color = item.color
            paint.strokeCap = if (item.roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
            canvas.drawArc(bounds, -90f, 360f * fraction, false, paint)
        }
    }
}
