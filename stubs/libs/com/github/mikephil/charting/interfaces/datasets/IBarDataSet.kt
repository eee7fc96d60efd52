// Stand-in for MPAndroidChart (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/** What the chart reads from a set of bars. */
interface IBarDataSet {
    val entries: List<BarEntry>
    val label: String
    var color: Int
    var valueFormatter: ValueFormatter?
    var valueTextColor: Int
    var valueTextSize: Float
}
