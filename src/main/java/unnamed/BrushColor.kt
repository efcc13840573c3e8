package unnamed

import androidx.compose.ui.graphics.Color

/** One colour stop of a background gradient. */
data class BrushColor(val color: Color)

/** A CMS colour ("#RRGGBB" or "#AARRGGBB") as a gradient stop, null when it cannot be read. */
fun String.toBrushColor(): BrushColor? =
    runCatching { BrushColor(Color(android.graphics.Color.parseColor(this))) }.getOrNull()
