/*
 * Span that swaps the text paint's typeface for both drawing and measuring, faking styles the new
 * typeface lacks.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

internal class CustomTypefaceSpan(
    family: String?,
    private val newType: Typeface
) : TypefaceSpan(family) {

    companion object {
        // Fakes the bold / italic styles the paint's current typeface has but the new one lacks
        private fun applyTypefaceToPaint(paint: Paint, tf: Typeface) {
            // Styles the current typeface has but tf lacks, e.g. BOLD_ITALIC (3) and not ITALIC
            // (2) gives 1, so only fake bold is set.
            val tfExclusiveStyle = (paint.typeface?.style ?: 0) and tf.style.inv()
            if (tfExclusiveStyle and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (tfExclusiveStyle and Typeface.ITALIC != 0) {
                // Negative skew slants glyphs rightward.
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        applyTypefaceToPaint(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypefaceToPaint(paint, newType)
    }
}
