/*
 * Prepares a styled paragraph for measurement. The init block configures the paint, may put a
 * full-length span from bfg.a ahead of the annotations, builds styledText with mu.a, and wraps it
 * in the wu8 layout that a() and b() read. Every typeface request goes through resolveTypeface,
 * which records a pending z2h state whenever the resolver returns something other than g3h.b.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface

class TextParagraphIntrinsics(
    private val text: String,
    val style: agg,
    private val annotations: List<y10.d<out y10.a>>,
    private val placeholders: List<y10.d<wqb>>,
    private val fontFamilyResolver: ih6.b,
    private val density: yn4
) : ekb {
    /**
     * Starts null. Each unresolved typeface wraps the previous state in a new z2h, so pending
     * results form a chain.
     */
    private var fallbackState: z2h? = null
    val paint = ex(Paint.ANTI_ALIAS_FLAG, density.density)
    /**
     * Captured once at construction, so c() can still report true if pu.b holds and the cb5 flag
     * turns on only later.
     */
    private val fallbackEnabled =
        pu.b(style) && cb5.a.a().value
    val styleFlags = pu.d(style.D(), style.w())
    val styledText: CharSequence
    val textLayout: wu8

    override fun a(): Float = textLayout.i()

    override fun b(): Float = textLayout.j()

    /**
     * The cb5 flag is read again on every call, not taken from the value captured at construction.
     */
    override fun c(): Boolean =
        (fallbackState?.b() ?: false) || (
                !fallbackEnabled && pu.b(style) &&
                        cb5.a.a().value)

    init {
        val shouldEnableFontCoalescinng =
            { ih: ih6?, pi: pi6, ji: ji6, li: li6 ->
                resolveTypeface(this, ih, pi, ji, li)
            }
        bfg.e(paint, style.G())
        val preloadedFontFamilySpan = bfg.a(
            paint,
            style.P(),
            shouldEnableFontCoalescinng,
            density,
            annotations.any { it.g() is e8f }
        )
        val spanStyles =
            if (preloadedFontFamilySpan != null) {
                // Example: with three annotations, size is 4. Index 0 holds the new span over 0
                // until text.length, and indices 1 to 3 hold annotations 0 to 2 in order.
                val size = annotations.size + 1
                ArrayList<y10.d<out y10.a>>(size)
                    .also {
                        for (i in 0 until size) {
                            it +=
                                if (i == 0) y10.d(
                                    preloadedFontFamilySpan, 0,
                                    text.length
                                )
                                else annotations[i - 1]
                        }
                    }
            } else annotations
        styledText =
            mu.a(
                text, paint.textSize, style, spanStyles, placeholders,
                density, shouldEnableFontCoalescinng, fallbackEnabled
            )
        // Must run after styledText is assigned, because the layout is built from it.
        textLayout = wu8(styledText, paint, styleFlags)
    }

    companion object {
        fun resolveTypeface(
            owner: TextParagraphIntrinsics,
            ih: ih6?,
            pi: pi6,
            ji: ji6,
            li: li6
        ): Typeface {
            val result = owner.fontFamilyResolver.a(ih, pi, ji.i(), li.m())
            if (result !is g3h.b) {
                // not resolved synchronously: keep the pending state and use its current typeface
                return z2h(result, owner.fallbackState).also { owner.fallbackState = it }.a()
            }
            return result.value as Typeface
        }
    }
}
