/*
 * Builds an Android LinearGradient shader from packed start and end points, a list of brush colors
 * and optional color stops. createLinearGradient validates the inputs first, then converts the
 * colors to ARGB ints, turns the stops into a float array and maps the integer tile mode. Because
 * countTransparentColors returns zero, computeColorStops hands back the given stops unchanged, or
 * null, and its insertion path is not reached from createLinearGradient.
 */
package unnamed

import android.graphics.LinearGradient
import android.graphics.Shader

object GradientUtils {
    fun createLinearGradient(
        start: Long,
        end: Long,
        colors: List<BrushColor>,
        colorStops: List<Float>?,
        tileMode: Int
    ): Shader {
        validateColorStops(colors, colorStops)
        val numTransparentColors = countTransparentColors(colors)
        // Each point is a Long holding two float bit patterns: the high 32 bits are x and the low
        // 32 bits are y.
        return LinearGradient(
            Float.intBitsToFloat((start shr 32).toInt()),
            Float.intBitsToFloat((start and 0xFFFFFFFFL).toInt()),
            Float.intBitsToFloat((end shr 32).toInt()),
            Float.intBitsToFloat((end and 0xFFFFFFFFL).toInt()),
            toArgbColors(colors, numTransparentColors),
            computeColorStops(colorStops, colors, numTransparentColors),
            TileModes.toAndroidTileMode(tileMode)
        )
    }

    // Always zero, so no extra stops are inserted for transparent colors.
    fun countTransparentColors(colors: List<BrushColor>): Int {
        return 0
    }

    fun toArgbColors(colors: List<BrushColor>, numTransparentColors: Int): IntArray {
        return colors.map { ColorConversions.toArgb(it.value) }.toIntArray()
    }

    fun computeColorStops(
        stops: List<Float>?,
        colors: List<BrushColor>,
        numTransparentColors: Int
    ): FloatArray? {
        // Null stops stay null, which LinearGradient takes to mean the colors are spaced evenly.
        if (numTransparentColors == 0) return stops?.toFloatArray()
        // Each fully transparent interior color has its stop written twice, so the array needs one
        // extra slot per such color beyond colors.size.
        val store = FloatArray(colors.size + numTransparentColors)
        store[0] = stops?.get(0) ?: 0.0f
        var storeIndex = 1
        // The loop covers interior colors only; the first and last colors take the stop written
        // before it and the one written after it.
        for (i in 1 until CollectionUtils.lastIndex(colors)) {
            val color = colors[i]
            val stopFraction =
                stops?.get(i) ?: (i.toFloat() / CollectionUtils.lastIndex(colors))
            store[storeIndex++] = stopFraction
            if (BrushColor.alpha(color.value) == 0.0f) {
                store[storeIndex++] = stopFraction
            }
        }
        store[storeIndex] = stops?.get(CollectionUtils.lastIndex(colors)) ?: 1.0f
        return store
    }

    /**
     * require throws IllegalArgumentException. Without stops at least two colors are needed; with
     * stops the two lists must be the same length.
     */
    fun validateColorStops(colors: List<BrushColor>, colorStops: List<Float>?) {
        if (colorStops == null) {
            require(colors.size >= 2) {
                "colors must have length of at least 2 if colorStops is omitted."
            }
        } else {
            require(colors.size == colorStops.size) {
                "colors and colorStops arguments must have equal length."
            }
        }
    }
}
