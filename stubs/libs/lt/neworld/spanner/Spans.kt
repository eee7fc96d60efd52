// Stand-in for Spanner (not served by any registry here): the members PrimeStreet calls, written from its calls.
package lt.neworld.spanner

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

/** The spans PrimeStreet styles its text with. */
object Spans {
    @JvmStatic
    fun bold(): Span = Span { StyleSpan(Typeface.BOLD) }

    @JvmStatic
    fun foreground(color: Int): Span = Span { ForegroundColorSpan(color) }

    @JvmStatic
    fun underline(): Span = Span { UnderlineSpan() }

    /** Text size in scaled pixels. */
    @JvmStatic
    fun sizeSP(size: Int): Span = Span { AbsoluteSizeSpan(size, true) }

    @JvmStatic
    fun center(): Span = Span { AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER) }

    @JvmStatic
    fun bullet(gapWidth: Int): Span = Span { BulletSpan(gapWidth) }

    @JvmStatic
    fun bullet(gapWidth: Int, color: Int): Span = Span { BulletSpan(gapWidth, color) }

    @JvmStatic
    fun image(drawable: Drawable, verticalAlignment: Int): ImageSpan = ImageSpan(drawable, verticalAlignment)
}
