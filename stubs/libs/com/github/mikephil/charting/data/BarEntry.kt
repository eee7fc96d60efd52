// Stand-in for MPAndroidChart (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.github.mikephil.charting.data

/** One bar: its centre on the x axis and its height. */
open class BarEntry(val x: Float, val y: Float)
