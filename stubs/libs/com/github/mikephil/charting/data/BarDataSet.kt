// Stand-in for MPAndroidChart (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/** Bars of one colour under one label. valueTextSize is in dp. */
open class BarDataSet(override val entries: List<BarEntry>, override val label: String) : IBarDataSet {
    override var color: Int = Color.rgb(140, 234, 255)
    override var valueFormatter: ValueFormatter? = null
    override var valueTextColor: Int = Color.BLACK
    override var valueTextSize: Float = 9f
}
