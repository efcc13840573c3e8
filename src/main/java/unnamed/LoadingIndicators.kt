package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A thin bar at the top of the content while a page or a request loads. */
@Composable
fun WebProgressIndicator(visible: Boolean, modifier: Modifier = Modifier) {
    if (visible) {
        Box(modifier) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.progressColor,
                trackColor = ThemeColors.progressTrack
            )
        }
    }
}

/** A spinner in the middle of the content while it loads. */
@Composable
fun LoadingIndicator(isLoading: Boolean, modifier: Modifier = Modifier) {
    if (isLoading) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = ThemeColors.progressColor)
        }
    }
}

/** A veil with a spinner over the content while it is busy; touches do not reach the content. */
@Composable
fun LoadingOverlay(modifier: Modifier = Modifier, isLoading: Boolean = true) {
    if (isLoading) {
        Box(
            modifier
                .fillMaxSize()
                .background(ThemeColors.loaderBackground)
                .clickable(remember { MutableInteractionSource() }, indication = null) {},
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = ThemeColors.progressColor)
        }
    }
}
