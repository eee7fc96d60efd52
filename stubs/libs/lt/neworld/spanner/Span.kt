// Stand-in for Spanner (not served by any registry here): the members PrimeStreet calls, written from its calls.
package lt.neworld.spanner

import android.graphics.drawable.Drawable

/** Makes a fresh Android span each time it is applied, so one Span can style many appends. */
open class Span(private val factory: () -> Any) {
    fun build(): Any = factory()
}

/** An image placed in the text in place of one character. */
class ImageSpan(drawable: Drawable, verticalAlignment: Int) :
    Span({ android.text.style.ImageSpan(drawable, verticalAlignment) })
