// Stand-in for SwipeRevealLayout (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.chauthai.swipereveallayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * Row whose first child is the main view and whose second child sits just past its right edge:
 * swiping left slides both, revealing the second child; it settles open or closed on release.
 */
open class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var offset = 0f
    private var downX = 0f
    private var downY = 0f
    private var downOffset = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null

    private val revealWidth: Int
        get() = if (childCount > 1) getChildAt(1).measuredWidth else 0

    /** Slides the row back over the revealed view. */
    fun close(animation: Boolean) {
        moveTo(0f, animation)
    }

    private fun moveTo(target: Float, animate: Boolean) {
        animator?.cancel()
        if (!animate) {
            applyOffset(target)
            return
        }
        animator = ValueAnimator.ofFloat(offset, target).apply {
            duration = 200
            addUpdateListener { applyOffset(it.animatedValue as Float) }
            start()
        }
    }

    private fun applyOffset(value: Float) {
        offset = value.coerceIn(0f, revealWidth.toFloat())
        for (i in 0 until minOf(childCount, 2)) getChildAt(i).translationX = -offset
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Child 0 is taken as the main view and child 1 as the revealed one; the library reads
        // them the other way round, with the secondary layout first and the main layout second, so
        // a layout written for the library shows its secondary view as the row here.
        val main = getChildAt(0)
        measureChild(main, widthMeasureSpec, heightMeasureSpec)
        val width = resolveSize(main.measuredWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(main.measuredHeight + paddingTop + paddingBottom, heightMeasureSpec)
        if (childCount > 1) {
            val reveal = getChildAt(1)
            measureChild(reveal, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(main.measuredHeight, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val main = getChildAt(0)
        main.layout(paddingLeft, paddingTop, paddingLeft + main.measuredWidth, paddingTop + main.measuredHeight)
        if (childCount > 1) {
            val reveal = getChildAt(1)
            val left = r - l - paddingRight
            reveal.layout(left, paddingTop, left + reveal.measuredWidth, paddingTop + reveal.measuredHeight)
        }
        applyOffset(offset)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(ev)
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(event)
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) applyOffset(downOffset - dx)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The row settles only on whether more than half is revealed; the library also
                // opens or closes on a fast enough fling.
                if (dragging) moveTo(if (offset > revealWidth / 2f) revealWidth.toFloat() else 0f, true)
                dragging = false
            }
        }
        return true
    }

    private fun startDrag(ev: MotionEvent) {
        animator?.cancel()
        downX = ev.x
        downY = ev.y
        downOffset = offset
        dragging = false
    }
}
