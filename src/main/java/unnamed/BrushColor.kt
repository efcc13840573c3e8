package unnamed

import androidx.compose.ui.graphics.Color

/** One colour stop of a background gradient. */
data class BrushColor(val color: Color)
