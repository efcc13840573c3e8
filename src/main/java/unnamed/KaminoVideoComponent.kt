/*
 * Shows a sponsored video whose player and UI state come from a KaminoVideoViewModel built through
 * the current factory. Lifecycle events drive playback: resume calls loadVideo, pause calls
 * pauseVideo, and leaving composition while resumed also pauses. A polling effect reads the player
 * position and reports quarter milestones to the view model, keeping the marks already sent in
 * saveable state. The box shows a placeholder image while the video loads, and otherwise the
 * player view and a mute toggle.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import kotlinx.coroutines.delay

@Composable
fun KaminoVideoComponent(
    modifier: Modifier = Modifier,
    kaminoElement: KaminoElement,
    kaminoType: KaminoSponsoredType,
) {
    val viewModelCreator = currentViewModelFactory()
    // The initializer runs only when the owner's store has no instance yet, so the factory and a
    // new SavedStateHandle are used once per owner.
    val viewModel: KaminoVideoViewModel = viewModel {
        viewModelCreator.create(KaminoVideoViewModel::class.java, createSavedStateHandle())
    }
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    val video = remember { mutableStateOf<Player?>(null) }
    // Saved with rememberSaveable, so the marks already sent survive recreation and a milestone is
    // not reported twice.
    val progressMarks = rememberSaveable { mutableListOf<Int>() }

    // Keyed on isLoading, so viewModel.player is read again whenever loading starts or ends, which
    // picks up a player the view model creates or replaces.
    LaunchedEffect(uiState.isLoading) {
        video.value = viewModel.player
    }

    // Reports the 0/25/50/75 % playback milestones once each, polling every 300 ms.
    LaunchedEffect(Unit) {
        // The loop ends once progressReportPending is false, and the flag is checked only between
        // 300 ms sleeps.
        while (viewModel.progressReportPending) {
            video.value?.let { player ->
                val position = player.currentPosition
                val duration = player.duration
                // While the length is unknown the player reports a negative duration, so nothing
                // is reported until it is known.
                if (duration >= 0) {
                    // Example: 30000 ms into a 60000 ms video gives 0.5, which falls in the 50
                    // band, so 50 is reported once.
                    val progress = position.toDouble() / duration
                    when {
                        progress in 0.0..0.24 -> {
                            if (!progressMarks.contains(0)) {
                                viewModel.reportProgress(0)
                                progressMarks.add(0)
                            }
                        }

                        progress in 0.25..0.49 -> {
                            if (!progressMarks.contains(25)) {
                                viewModel.reportProgress(25)
                                progressMarks.add(25)
                            }
                        }

                        progress in 0.5..0.74 -> {
                            if (!progressMarks.contains(50)) {
                                viewModel.reportProgress(50)
                                progressMarks.add(50)
                            }
                        }

                        progress in 0.75..0.99 -> {
                            if (!progressMarks.contains(75)) {
                                viewModel.reportProgress(75)
                                progressMarks.add(75)
                            }
                        }
                    }
                }
            }
            delay(300)
        }
    }


    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the last event seen by the observer, so onDispose below can tell whether playback was
    // active.
    var lifecycle by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }

    // A new observer is built on every recomposition, but only the one registered by the effect
    // keyed on lifecycleOwner is used. It keeps the kaminoElement and kaminoType from the
    // composition in which it was added.
    val observer =
        LifecycleEventObserver { _, event ->
            lifecycle = event
            when (lifecycle) {
                // ON_RESUME, not ON_CREATE, starts loading, so returning from the background or a
                // pause loads the video again.
                Lifecycle.Event.ON_RESUME -> viewModel.loadVideo(kaminoElement, kaminoType)
                Lifecycle.Event.ON_PAUSE -> viewModel.pauseVideo()
                else -> {}
            }
        }

    DisposableEffect(viewModel) {
        // Pauses only if the last event was ON_RESUME, so leaving composition while already paused
        // adds no second pause.
        onDispose { if (lifecycle == Lifecycle.Event.ON_RESUME) viewModel.pauseVideo() }
    }

    DisposableEffect(lifecycleOwner) {
        // A newly added observer is sent every event up to the owner's current state, so an
        // already resumed owner triggers loadVideo at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Box(
        modifier = modifier,
    ) {
        // While isVideoLoading is true, only the placeholder is drawn, and the player view and
        // mute button are left out.
        if (uiState.isVideoLoading) {
            Image(
                painter = painterResource(id = R.drawable.ic_cropping_16dp),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
            )
        } else {
            video.value?.let { player ->
                VideoPlayerView(
                    player = player,
                    modifier = Modifier.aspectRatio(uiState.aspectRatio).align(Alignment.Center),
                    scaleType = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                )
            }

            Volume(
                modifier = Modifier.align(Alignment.TopEnd).padding(20.dp),
                isMuted = uiState.isMuted,
                onClick = { viewModel.toggleMute() },
            )

            if (uiState.isVideoReady) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = VideoControlColor,
                )
            }
        }
    }
}

@Composable
internal fun Volume(
    modifier: Modifier = Modifier,
    isMuted: Boolean,
    onClick: () -> Unit,
) {
    // The icon and its description are chosen together, so a muted state shows the audio-off icon
    // with the sound-off label.
    val (icon, contentDescription) = if (isMuted) {
        Pair(R.drawable.ic_audio_off, R.string.sound_off)
    } else {
        Pair(R.drawable.ic_audio_on, R.string.sound_on)
    }

    IconButton(
        onClick = onClick,
        modifier = modifier
            .background(color = VideoControlColor, shape = RoundedCornerShape(50))
            .size(32.dp),
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = contentDescription),
            modifier = Modifier.size(20.dp),
        )
    }
}
