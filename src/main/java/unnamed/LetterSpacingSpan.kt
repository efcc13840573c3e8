package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span that applies letter spacing to the text it spans.
 *
 * @param letterSpacing The letter spacing to apply, in the same units as the text size.
 */
class LetterSpacingSpan(@JvmField val letterSpacing: Float) : MetricAffectingSpan() {

    /**
     * TextPaint.letterSpacing is in ems, so the value is divided by the scaled text size. For
     * example, 2f at size 20 with scale 1 gives 0.1.
     */
    fun TextPaint.applyLetterSpacing() {
        val emWidth = textSize * textScaleX
        // A zero width would divide by zero, so the paint is left unchanged.
        if (emWidth == 0f) {
            return
        }
        this.letterSpacing = this@LetterSpacingSpan.letterSpacing / emWidth
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.applyLetterSpacing()
    }

    override fun updateMeasureState(p: TextPaint) {
        p.applyLetterSpacing()
    }
}
