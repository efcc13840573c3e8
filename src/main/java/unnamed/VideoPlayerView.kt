package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

/**
 * Shows [player]'s video in a media3 [PlayerView] without controls; [scaleType] is the view's
 * resize mode (AspectRatioFrameLayout.RESIZE_MODE_*).
 */
@Composable
fun VideoPlayerView(player: Player, modifier: Modifier = Modifier, scaleType: Int) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            PlayerView(context).apply {
                useController = false
                resizeMode = scaleType
            }
        },
        update = { view -> view.player = player },
    )
}
