/*
 * Converts density-independent pixels to screen pixels using the display metrics of a Context,
 * reached directly or through a View.
 */
package com.evroto.primestreet.util

import android.content.Context
import android.util.TypedValue
import android.view.View

fun Context.toPxFromDp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

fun View.toPxFromDp(value: Float): Float =
        context.toPxFromDp(value)
