/*
 * Shows a looping video card with a sound toggle, a loading animation and a call-to-action button
 * underneath. MerchWithVideoContent owns the sound and loader state and passes them to MerchVideo
 * as an isMuted flag and a callback. MerchVideo builds one ExoPlayer, maps isMuted to its volume
 * and calls back once the first frame is drawn, which removes the loader. The player is released
 * when MerchVideo leaves the composition. Tapping the video or the button runs the same
 * onButtonTapped action.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.view.SurfaceView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

/**
 * Plays videoUri in a loop, silent or at full volume depending on isMuted, inside a tablet or
 * phone view, and reports through changeLoaderVisibility only with false.
 */
@SuppressLint("OpaqueUnitKey")
@Composable
fun MerchVideo(
    videoUri: Uri,
    modifier: Modifier,
    isMuted: Boolean,
    changeLoaderVisibility: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val isTablet = booleanResource(R.bool.isTablet)

    // remember keeps a single player across recompositions, so the setup below runs once. The
    // volume starts at 0 and the LaunchedEffect then sets the level that matches isMuted.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            volume = 0f
            setMediaItem(MediaItem.fromUri(videoUri))
            prepare()
            // The loader is hidden when the first video frame is drawn, not when playback is
            // requested.
            addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    // Hides the loader once the first frame is on screen
                    changeLoaderVisibility(false)
                }
            })
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ALL
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
    }

    // Runs on first composition and again each time isMuted changes, so 0f or 1f is applied
    // without rebuilding the player.
    LaunchedEffect(isMuted) {
        exoPlayer.volume = if (isMuted) 0f else 1f
    }

    // The factory runs once when the view is created, so the tablet or phone branch is fixed at
    // that point. There is no update block, so later changes to isTablet are not applied to an
    // existing view.
    AndroidView(
        factory = {
            // Tablets render straight into a SurfaceView, phones use a PlayerView
            if (isTablet) {
                SurfaceView(context).apply {
                    exoPlayer.setVideoSurfaceView(this)
                }
            } else {
                PlayerView(context).apply {
                    player = exoPlayer
                    // The view keeps the height it is given and sizes its width from the video
                    // aspect ratio.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    useController = false
                    clipToOutline = true
                }
            }
        },
        modifier = modifier
    )

    // Keyed on Unit, so the effect is set up once and the player is released only when this
    // composable leaves the composition.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }
}

/**
 * Lays out the video, a sound toggle, a loader and a button inside a box whose height is a share
 * of the screen height.
 */
@Composable
fun MerchWithVideoContent(
    nuance: String,
    buttonLabel: String,
    videoUrl: String,
    onButtonTapped: () -> Unit
) {
    val isTablet = booleanResource(R.bool.isTablet)
    // Sound starts off, which matches the player's initial zero volume. The loader starts visible
    // until MerchVideo reports the first frame.
    var isSoundOn by remember { mutableStateOf(false) }
    var isLoaderVisible by remember { mutableStateOf(true) }
    // Example: on a phone with screenHeightDp of 800, containerHeight is 800 × 0.75 = 600dp. On a
    // tablet in portrait with 1000, it is 450dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val orientation = LocalConfiguration.current.orientation
    // Share of the screen height depends on device type and orientation
    val containerHeight = if (isTablet && orientation == Configuration.ORIENTATION_PORTRAIT){
        screenHeight * 0.45f
    } else if (isTablet && orientation != Configuration.ORIENTATION_PORTRAIT){
        screenHeight * 0.55f
    } else {
        screenHeight * 0.75f
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(containerHeight)
    ) {
        val (
            video,
            soundButton,
            loader,
            button
        ) = createRefs()

        // isMuted is the inverse of isSoundOn. The callback only writes isLoaderVisible, and
        // MerchVideo only passes false to it.
        MerchVideo(
            videoUri = Uri.parse(videoUrl),
            modifier = Modifier
                .appClickable { onButtonTapped() }
                .clip(RoundedCornerShape(16.dp))
                .constrainAs(video) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The video and the button are linked top to bottom, and the video fills the
                    // space left. Example: in a 600dp container, the 57dp button and the 20dp gap
                    // leave about 523dp for the video.
                    bottom.linkTo(button.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            isMuted = isSoundOn.not(),
            changeLoaderVisibility = { isLoaderVisible = it }
        )

        // Tapping the row flips isSoundOn. This recomposes MerchVideo with the new isMuted value
        // and also collapses or shows the label.
        Row(
            modifier = Modifier
                .appClickable { isSoundOn = !isSoundOn }
                .background(ThemeColors.white, RoundedCornerShape(16.dp))
                .constrainAs(soundButton) {
                    top.linkTo(parent.top, 12.dp)
                    start.linkTo(parent.start, 12.dp)
                    width = Dimension.wrapContent
                }
                .padding(8.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The label collapses while the sound is on
            TextWithStyle(
                Modifier
                    .animateContentSize()
                    .addIf(isSoundOn) { size(0.dp) }
                    .align(Alignment.CenterVertically),
                stringResource(R.string.merch_video_sound),
                TypographyStyles.bodySmall.copy(lineHeight = 14.sp),
                ThemeColors.textPrimary,
            )
            // The 4dp gap is kept only while the label is shown, so the icon stays centred when
            // the sound is on.
            if (!isSoundOn) {
                Spacer(Modifier.width(4.dp))
            }
            Image(
                painter = painterResource(R.drawable.ic_sound),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(16.dp),
                colorFilter = ColorFilter.tint(ThemeColors.textPrimary),
            )
        }

        // The loader is linked to both the top and bottom of the video, so it sits centred over
        // it. Once hidden, it leaves the composition and nothing sets it visible again.
        if (isLoaderVisible) {
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.video_loader))
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .size(45.dp)
                    .constrainAs(loader) {
                        bottom.linkTo(video.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(video.top)
                    },
                iterations = LottieConstants.IterateForever,
            )
        }

        // The label colour is textPrimary only when nuance is exactly "WHITE". For every other
        // value it is white. The background colour comes from CmsNuance.colorCompose.
        MerchButton(
            Modifier
                .height(57.dp)
                .constrainAs(button) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(video.bottom, 20.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                },
            CmsNuance.colorCompose(nuance),
            if (nuance == "WHITE") ThemeColors.textPrimary else ThemeColors.white,
            buttonLabel,
            onButtonTapped,
        )
    }
}
