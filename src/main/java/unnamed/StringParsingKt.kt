/*
 * Parses space- or comma-separated RGB(A) text into Compose colors, and reads pixel sizes by
 * stripping "px".
 */
package unnamed

import androidx.compose.ui.graphics.Color

fun String.parseColor(): Color {
    // Empty pieces are dropped, so "255, 0, 0" gives three parts, not five.
    val parts = split(Regex("[ ,]")).filter { it.isNotEmpty() }

    return when (parts.size) {
        3 -> {
            // An unparsable channel falls back to 0, and 255 maps to 1.0f.
            val r = (parts[0].toIntOrNull() ?: 0) / 255f
            val g = (parts[1].toIntOrNull() ?: 0) / 255f
            val b = (parts[2].toIntOrNull() ?: 0) / 255f
            Color(r, g, b)
        }
        4 -> {
            val r = (parts[0].toIntOrNull() ?: 0) / 255f
            val g = (parts[1].toIntOrNull() ?: 0) / 255f
            val b = (parts[2].toIntOrNull() ?: 0) / 255f
            // Alpha is read as a fraction and is not divided by 255. Unparsable alpha becomes 1.0.
            val a = (parts[3].toDoubleOrNull() ?: 1.0).toFloat()
            Color(r, g, b, a)
        }
        else -> Color.Unspecified
    }
}

/**
 * "12px" gives 12, while null or non-integer text gives null.
 */
fun String?.parsePixelValue(): Int? = this?.replace("px", "")?.toIntOrNull()
