// Stand-in for MPAndroidChart (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.github.mikephil.charting.components

/** A part of the chart that can be switched off. */
abstract class ComponentBase {
    var isEnabled: Boolean = true
}

open class AxisBase : ComponentBase() {
    /** NaN until set: the chart then scales to its data. */
    var axisMinimum: Float = Float.NaN
    var axisMaximum: Float = Float.NaN
    var labelCount: Int = 6
        private set
    var isDrawLabelsEnabled: Boolean = true
        private set

    /** Labels are always spread evenly from minimum to maximum, so force changes nothing here. */
    @JvmOverloads
    fun setLabelCount(count: Int, force: Boolean = false) {
        labelCount = count
    }

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }
}

class XAxis : AxisBase()

class YAxis : AxisBase()

class Description : ComponentBase() {
    var text: String = "Description Label"
}

class Legend : ComponentBase()
