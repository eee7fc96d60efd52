// Stand-in for MPAndroidChart (not served by any registry here): the members PrimeStreet calls, written from its calls.
package com.github.mikephil.charting.formatter

/** Turns a bar's value into the label drawn above it. */
abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
