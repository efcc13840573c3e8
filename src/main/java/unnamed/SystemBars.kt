package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/**
 * Draws the activity behind the status and navigation bars; its views keep clear of them with
 * [applyInsetsPadding].
 */
fun ComponentActivity.setUpSystemBars() {
    enableEdgeToEdge()
}
