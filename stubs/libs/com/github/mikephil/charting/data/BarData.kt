// Stand-in for MPAndroidChart (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/** The data sets a BarChart draws; barWidth is in x-axis units. */
open class BarData(val dataSets: List<IBarDataSet>) {
    var barWidth: Float = 0.85f

    /** Sets the formatter of every data set. */
    var valueFormatter: ValueFormatter?
        get() = dataSets.firstOrNull()?.valueFormatter
        set(value) {
            dataSets.forEach { it.valueFormatter = value }
        }

    fun setValueTextColor(color: Int) {
        dataSets.forEach { it.valueTextColor = color }
    }

    /** Size in dp. */
    fun setValueTextSize(size: Float) {
        dataSets.forEach { it.valueTextSize = size }
    }
}
