package unnamed

import android.graphics.Typeface

/**
 * Creates platform [Typeface]s for a font weight and style, either by default or for a given family.
 */
interface TypefaceResolver {
    /**
     * Both methods return a non-null Typeface, so a failure cannot be signalled with null.
     */
    fun resolveTypeface(fontWeight: pi6, fontStyle: Int): Typeface

    fun resolveFamilyTypeface(name: ir6, fontWeight: pi6, fontStyle: Int): Typeface
}
