// Stand-in for Spanner (not served by any registry here): the members PrimeStreet calls, written from its calls.
package lt.neworld.spanner

import android.text.SpannableStringBuilder
import android.text.Spanned

/** A SpannableStringBuilder whose appends take the spans to style the appended text with. */
class Spanner : SpannableStringBuilder() {

    override fun append(text: CharSequence?): Spanner {
        super.append(text)
        return this
    }

    fun append(text: CharSequence?, vararg spans: Span): Spanner {
        val start = length
        super.append(text)
        if (length > start) for (span in spans) setSpan(span.build(), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Appends one placeholder character shown as the image. */
    fun append(image: ImageSpan): Spanner = append(" ", image)
}
