package unnamed

import androidx.compose.ui.graphics.Color

/** Base colour of the loading placeholders' shimmer (as part-account's AccountColors names it). */
val ShimmerDefaultColor = Color(0xFFE8E6E1)
