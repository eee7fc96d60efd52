// Stand-in for MPAndroidChart (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData

/** Vertical bar chart drawn on a Canvas: bars scaled to the left axis range (or the data), values above them. */
open class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val description = Description()
    val legend = Legend()

    var data: BarData? = null
        set(value) {
            field = value
            invalidate()
        }

    private var drawGridBackground = false
    private var fitBars = false
    private var noDataText = "No chart data available."
    private var phaseY = 1f
    private var animator: ValueAnimator? = null

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val gridPaint = Paint().apply { color = Color.rgb(240, 240, 240) }

    /** This chart answers no touch (no highlight, drag or zoom), so there is nothing to switch. */
    @Suppress("UNUSED_PARAMETER")
    fun setTouchEnabled(enabled: Boolean) {}

    /** Zoom is never offered here, see setTouchEnabled. */
    @Suppress("UNUSED_PARAMETER")
    fun setPinchZoom(enabled: Boolean) {}

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
        invalidate()
    }

    /** Pads the x range by half a bar on each side, so the outer bars are drawn whole. */
    fun setFitBars(enabled: Boolean) {
        fitBars = enabled
        invalidate()
    }

    fun setNoDataText(text: String) {
        noDataText = text
        invalidate()
    }

    /** Grows the bars from the bottom over the given time. */
    fun animateY(durationMillis: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener {
                phaseY = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barData = data
        val entries = barData?.dataSets?.flatMap { it.entries }.orEmpty()
        if (barData == null || entries.isEmpty()) {
            textPaint.color = Color.rgb(247, 189, 51)
            textPaint.textSize = 12f * density
            canvas.drawText(noDataText, width / 2f, height / 2f, textPaint)
            return
        }
        val half = barData.barWidth / 2f
        val pad = if (fitBars) half else 0f
        val xMin = entries.minOf { it.x } - pad
        val xMax = entries.maxOf { it.x } + pad
        val yMin = axisLeft.axisMinimum.takeUnless { it.isNaN() } ?: minOf(0f, entries.minOf { it.y })
        // With no axisMaximum the top is the largest value itself, so the tallest bar touches the
        // plot's top; the library leaves space above it (10% of the range by default).
        val yMax = axisLeft.axisMaximum.takeUnless { it.isNaN() } ?: entries.maxOf { it.y }

        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop + 24f * density
        val bottom = (height - paddingBottom).toFloat() - if (legend.isEnabled) 20f * density else 0f
        if (drawGridBackground) canvas.drawRect(left, top, right, bottom, gridPaint)

        fun px(x: Float) = left + (x - xMin) / (xMax - xMin).coerceAtLeast(1e-6f) * (right - left)
        fun py(y: Float) = bottom - (y - yMin) / (yMax - yMin).coerceAtLeast(1e-6f) * (bottom - top)

        for (set in barData.dataSets) {
            barPaint.color = set.color
            textPaint.color = set.valueTextColor
            textPaint.textSize = set.valueTextSize * density
            for (entry in set.entries) {
                val barTop = py(yMin + (entry.y - yMin) * phaseY)
                // Bars rise from yMin, so a negative value still grows up from the bottom; the
                // library draws bars from zero, downward for negative values.
                canvas.drawRect(px(entry.x - half), barTop, px(entry.x + half), py(yMin), barPaint)
                val label = set.valueFormatter?.getFormattedValue(entry.y) ?: entry.y.toString()
                if (label.isNotEmpty()) canvas.drawText(label, px(entry.x), barTop - 4f * density, textPaint)
            }
        }

        // Only the left axis gets labels: xAxis and axisRight are never read here, while the
        // library also draws x labels, the right axis and grid lines unless switched off.
        if (axisLeft.isEnabled && axisLeft.isDrawLabelsEnabled && axisLeft.labelCount > 1) {
            textPaint.color = Color.DKGRAY
            textPaint.textSize = 10f * density
            textPaint.textAlign = Paint.Align.LEFT
            for (i in 0 until axisLeft.labelCount) {
                val value = yMin + (yMax - yMin) * i / (axisLeft.labelCount - 1)
                canvas.drawText(value.toString(), left, py(value), textPaint)
            }
            textPaint.textAlign = Paint.Align.CENTER
        }

        if (legend.isEnabled) {
            textPaint.color = Color.DKGRAY
            textPaint.textSize = 11f * density
            textPaint.textAlign = Paint.Align.LEFT
            var x = left
            val box = 8f * density
            for (set in barData.dataSets) {
                barPaint.color = set.color
                canvas.drawRect(x, bottom + 6f * density, x + box, bottom + 6f * density + box, barPaint)
                x += box + 4f * density
                canvas.drawText(set.label, x, bottom + 6f * density + box, textPaint)
                x += textPaint.measureText(set.label) + 12f * density
            }
            textPaint.textAlign = Paint.Align.CENTER
        }

        if (description.isEnabled) {
            textPaint.color = Color.DKGRAY
            textPaint.textSize = 8f * density
            textPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText(description.text, right, (height - paddingBottom).toFloat() - 2f * density, textPaint)
            textPaint.textAlign = Paint.Align.CENTER
        }
    }
}
