package unnamed

import androidx.compose.ui.graphics.Color

/** Background of the controls drawn over a video (mute button, progress indicator). */
val VideoControlColor = Color(0x99000000)
