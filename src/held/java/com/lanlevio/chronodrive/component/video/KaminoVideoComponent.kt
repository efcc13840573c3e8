/*
 * A FrameLayout view that plays a Kamino element's video on an ExoPlayer borrowed from a pool and
 * reports play, pause, mute and unmute to two tracking managers. A caller may pass a saved
 * KaminoVideoState to setPreviousState, then calls setKaminoElement or bindElement, which
 * validates the media and runs setVideoSource to acquire, prepare and loop the player. When the
 * player reaches READY, onPlaybackStateChanged either seeks to the saved position or sends
 * first-play tracking and starts playback. After that restore seek, onPositionDiscontinuity clears
 * the saved state and resumes. saveState captures position, volume and images for a later restore,
 * and release stops the player and returns it to the pool.
 */
package com.lanlevio.chronodrive.component.video

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.category.kamino.KaminoMedia
import com.lanlevio.chronodrive.model.category.kamino.KaminoVideoState
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApplicationComponent
import unnamed.ApplicationComponentProvider
import unnamed.BitmapBlur
import unnamed.BitmapCache
import unnamed.ExoPlayerPoolManager
import unnamed.KaminoTrackingData
import unnamed.KaminoTrackingEvent
import unnamed.KaminoTrackingManager
import unnamed.KaminoVideoComponentBinding
import unnamed.MediaSizeValidator
import unnamed.TrackingManager
import unnamed.VolumeControlListener
import unnamed.VolumeLevel
import unnamed.hide
import unnamed.show

class KaminoVideoComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener, VolumeControlListener {

    private val tag: String = KaminoVideoComponent::class.java.simpleName
    private val binding = KaminoVideoComponentBinding.inflate(LayoutInflater.from(context), this, true)
    private val job = SupervisorJob()
    /**
     * Runs on the main thread, without a dispatch when already there; the SupervisorJob keeps one
     * failed child coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + job)
    @Inject
    lateinit var exoPlayerPoolManager: ExoPlayerPoolManager<ExoPlayer>
    @Inject
    lateinit var kaminoTrackingManager: KaminoTrackingManager
    @Inject
    lateinit var trackingManager: TrackingManager


    /**
     * These view references come from the binding in init; release sets playerView to null, and
     * setVideoSource takes it from the binding again.
     */
    private var playerView: PlayerView?
    private var backgroundImageView: ImageView?
    private var lastFrameView: ImageView?
    private var container: FrameLayout?
    private var player: ExoPlayer? = null
    private var mediaItem: MediaItem? = null
    private var element: KaminoElement? = null
    /**
     * Non-null only while a saved state is being restored; it decides whether loading autoplays,
     * and onPositionDiscontinuity clears it once the restore seek completes.
     */
    private var previousState: KaminoVideoState? = null
    private var backgroundBitmap: Bitmap? = null
    /**
     * Keeps the display, start and play tracking to one send for each loaded source, even when
     * READY fires again later.
     */
    private var playbackTracked = false
    var onError: (() -> Unit)? = null
    var onIsPlayingChanged: ((Boolean) -> Unit)? = null

    init {
        // Injection must run before any @Inject field is used, or the lateinit fields throw on
        // access.
        injectDependencies(ApplicationComponentProvider.get())
        playerView = binding.playerView
        backgroundImageView = binding.backgroundImageView
        lastFrameView = binding.lastFrameView
        container = binding.container
    }

    private fun setBlurredBackground(videoUrl: String) {
        // The load and encode work runs on IO, and only the final setImageBitmap calls switch back
        // to Main.
        scope.launch(Dispatchers.IO) {
            val bitmap = BitmapCache.load(videoUrl) ?: return@launch
            try {
                val bos = ByteArrayOutputStream()
                // The bitmap is compressed to WEBP at quality 5, Base64-encoded and decoded again
                // by BitmapCache before it is blurred; a failed compress or decode ends the
                // coroutine and leaves the background unchanged.
                if (!bitmap.compress(Bitmap.CompressFormat.WEBP, 5, bos)) return@launch
                val base64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)
                val decoded = BitmapCache.decode(base64) ?: return@launch
                val blurredBitmap = BitmapBlur.blur(decoded)
                withContext(Dispatchers.Main) {
                    backgroundImageView?.setImageBitmap(blurredBitmap)
                    backgroundBitmap = blurredBitmap
                }
            } catch (e: Exception) {
                // On any exception the unblurred bitmap is shown instead, and backgroundBitmap
                // keeps its old value.
                Log.e(tag, e.toString())
                withContext(Dispatchers.Main) {
                    backgroundImageView?.setImageBitmap(bitmap)
                }
            }
        }
    }

    private fun setVideoSource(url: String) {
        // A player that is still held, for example after pausePlayback, is reused without going
        // back to the pool.
        if (player == null) {
            try {
                // When the pool throws, the method returns with no player after calling
                // onError and hiding the container.
                player = exoPlayerPoolManager.acquire(url)
            } catch (e: IllegalStateException) {
                Log.e(tag, e.toString())
                onError?.invoke()
                container?.hide()
                return
            }
        }
        player?.let { exoPlayer ->
            playbackTracked = false
            // Registering here routes state, position, error and isPlaying events from this player
            // to the overrides below.
            exoPlayer.addListener(this)
            playerView = binding.playerView
            playerView?.player = exoPlayer

            try {
                mediaItem = MediaItem.fromUri(url)
                mediaItem?.let { exoPlayer.setMediaItem(it) }
                if (exoPlayer.isCommandAvailable(Player.COMMAND_PREPARE)) {
                    exoPlayer.prepare()
                }
                // A fresh load autoplays as soon as it is ready; a restore waits, so
                // onPlaybackStateChanged can seek first and onPositionDiscontinuity can start
                // playback.
                exoPlayer.playWhenReady = previousState == null
            } catch (e: Exception) {
                Log.e(tag, e.toString())
                onError?.invoke()
                container?.hide()
                return
            }

            // Show player view if no previous state (fresh load)
            if (previousState == null) {
                // On a restore the player view stays as it is until onIsPlayingChanged shows it,
                // so the restored frame and background are visible during the seek.
                playerView?.show()
            }

            if (exoPlayer.isCommandAvailable(Player.COMMAND_SET_REPEAT_MODE)) {
                // REPEAT_MODE_ALL with a single media item loops the video without end.
                exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            }

            // Restore last frame and background if resuming from previous state
            previousState?.lastFrame?.let { lastFrame ->
                lastFrameView?.setImageBitmap(lastFrame)
            }
            previousState?.backgroundPicture?.let { bg ->
                backgroundImageView?.setImageBitmap(bg)
            }
        }
    }

    private fun setVolume(volumeLevel: VolumeLevel) {
        player?.let { p ->
            if (p.isCommandAvailable(Player.COMMAND_SET_VOLUME)) {
                p.volume = volumeLevel.value
            }
        }
    }

    private fun setVolumeLevel(volumeLevel: VolumeLevel) {
        player?.let { p ->
            if (p.isCommandAvailable(Player.COMMAND_SET_VOLUME)) {
                p.volume = volumeLevel.value
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // Restore trace: saved lastPositionMs 12000 gives seekTo(12000) plus the saved volume,
            // and returns without playing; the seek's SEEK discontinuity then clears previousState
            // and calls play.
            previousState?.let { state ->
                Log.e(tag, state.lastPositionMs.toString())
                Log.e(tag, state.volumeLevel.toString())
                seekTo(state.lastPositionMs)
                setVolumeLevel(state.volumeLevel)
                return
            }
            // A later READY, for example after rebuffering, only resumes playback and sends no
            // tracking again.
            if (playbackTracked) {
                player?.play()
                return
            }
            playbackTracked = true
            element?.let { element ->
                element.trackingLinks?.let { links ->
                    kaminoTrackingManager.track(
                        links,
                        KaminoTrackingEvent.VIDEO_PLAY.trackingValue
                    )
                }
            }
            element?.let { element ->
                val tracking = KaminoTrackingData.from(element) ?: return
                // Both events go out together once, with an empty string when campaignId or the
                // dsa brand is null.
                trackingManager.sendEvent(
                    "av.display",
                    element.campaignId ?: "",
                    element.dsa?.brand ?: "",
                    tracking
                )
                trackingManager.sendEvent(
                    "av.start",
                    element.campaignId ?: "",
                    element.dsa?.brand ?: "",
                    tracking
                )
            }
            player?.play()
        }
    }

    fun release() {
        // pausePlayback stops the player and clears its media items before it goes back to the
        // pool.
        pausePlayback()
        playerView?.hide()
        player?.let {
            playerView = null
            // Removing the listener keeps events from the pooled player, once it is reused
            // elsewhere, from reaching this view.
            it.removeListener(this)
            exoPlayerPoolManager.release(it)
            player = null
        }
    }

    fun unmute() {
        setVolume(VolumeLevel.MAX)
    }

    /**
     * Sends the kamino and av.unmute tracking before the volume is set to MAX; with no element
     * only the volume changes.
     */
    override fun onUnmute() {
        element?.let {
            it.trackingLinks?.let { links ->
                kaminoTrackingManager.track(
                    links,
                    KaminoTrackingEvent.VIDEO_UNMUTE.trackingValue
                )
            }
        }
        element?.let {
            KaminoTrackingData.from(it)?.let { tracking ->
                trackingManager.sendEvent(
                    "av.unmute",
                    it.campaignId ?: "",
                    it.dsa?.brand ?: "",
                    tracking
                )
            }
        }
        unmute()
    }

    fun mute() {
        setVolume(VolumeLevel.MUTE)
    }

    /**
     * Sends the tracking first, then sets the volume to MUTE; the tracking is sent even when there
     * is no player.
     */
    override fun onMute() {
        element?.let {
            it.trackingLinks?.let { links ->
                kaminoTrackingManager.track(
                    links,
                    KaminoTrackingEvent.VIDEO_MUTE.trackingValue
                )
            }
        }
        element?.let {
            KaminoTrackingData.from(it)?.let { tracking ->
                trackingManager.sendEvent(
                    "av.mute",
                    it.campaignId ?: "",
                    it.dsa?.brand ?: "",
                    tracking
                )
            }
        }
        mute()
    }

    /**
     * Shows the player view whenever playback actually starts, which is how it becomes visible
     * after a restore.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        onIsPlayingChanged?.invoke(isPlaying)
        if (isPlaying) {
            playerView?.show()
            Log.e(tag, volumeLevel.toString())
        }
    }

    /**
     * Runs the stored element through setKaminoElement again, for example to acquire a new player
     * after release; it returns false and calls onError when no element has been set.
     */
    fun bindElement(): Boolean {
        element?.let { kaminoElement -> setKaminoElement(kaminoElement) }
            ?: run {
                onError?.invoke()
                return false
            }
        return true
    }
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // The seek restoring the previous state is done: resume regular playback
        if (reason == Player.DISCONTINUITY_REASON_SEEK && previousState != null) {
            element?.let {
                it.trackingLinks?.let { links ->
                    kaminoTrackingManager.track(
                        links,
                        KaminoTrackingEvent.VIDEO_PLAY.trackingValue
                    )
                }
            }
            // Set here so the READY that follows the seek only resumes playback; on a restore only
            // the kamino VIDEO_PLAY is sent, not av.display or av.start.
            playbackTracked = true
            previousState = null
            player?.play()
        }
    }

    /**
     * A fatal playback error hides the whole container as well as calling onError.
     */
    override fun onPlayerError(error: PlaybackException) {
        Log.e(tag, error.message.toString())
        onError?.invoke()
        container?.hide()
    }

    /**
     * This callback only calls onError for a non-null error and leaves the container visible.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        error?.let {
            Log.e(tag, it.message.toString())
            onError?.invoke()
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
    }

    private val currentPositionMs: Long
        get() = player?.currentPosition ?: 0L

    fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    private val volumeLevel: VolumeLevel
        get() = VolumeLevel.fromValue(player?.let { if (it.isCommandAvailable(Player.COMMAND_SET_VOLUME)) {
            it.volume } else null } )

    val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    val media: KaminoMedia?
        get() = element?.video()

    /**
     * The element is stored before validation, so bindElement can later retry it even if this
     * attempt hid the container.
     */
    fun setKaminoElement(element: KaminoElement) {
        this.element = element

        val kaminoMedia = media
        if (kaminoMedia != null) {
            val width = kaminoMedia.width
            val height = kaminoMedia.height
            if (MediaSizeValidator.isValid(width, height)) {
                container?.show()
                setVideoSource(kaminoMedia.url())
            } else {
                // Invalid dimensions are reported and the container is hidden, and no player is
                // acquired.
                MediaSizeValidator.report(width, height)
                onError?.invoke()
                container?.hide()
            }
        } else {
            onError?.invoke()
            container?.hide()
        }
    }

    fun setPreviousState(kaminoVideoState: KaminoVideoState) {
        previousState = kaminoVideoState
    }

    fun seekTo(positionMs: Long) {
        player?.let {
            if (it.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)) {
                // The seek is dropped without notice when the command is unavailable, so a restore
                // then gets no SEEK discontinuity.
                it.seekTo(positionMs)
            }
        }
    }

    /**
     * With withLastFrame false no frame is read from the TextureView; volume, position and the
     * stored blurred background are always included.
     */
    fun saveState(withLastFrame: Boolean): KaminoVideoState {
        return KaminoVideoState(
            volumeLevel = volumeLevel,
            lastPositionMs = currentPositionMs,
            backgroundPicture = backgroundBitmap,
            lastFrame = if (withLastFrame) lastFrame else null
        )
    }
    fun pausePlayback() {
        // Pause tracking goes out only while playing, but the stop and clear below run in every
        // case.
        if (isPlaying) {
            element?.let {
                it.trackingLinks?.let { links ->
                    kaminoTrackingManager.track(
                        links,
                        KaminoTrackingEvent.VIDEO_PAUSE.trackingValue
                    )
                }
                KaminoTrackingData.from(it)?.let { tracking ->
                    trackingManager.sendEvent(
                        "av.pause",
                        it.campaignId ?: "",
                        it.dsa?.brand ?: "",
                        tracking
                    )
                }
            }
        }
        player?.let { p ->
            if (p.isCommandAvailable(Player.COMMAND_STOP)) {
                // Stopping and clearing media items means play alone cannot resume; the source has
                // to be set again through setKaminoElement or bindElement.
                p.stop()
            }
            if (p.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS)) {
                p.clearMediaItems()
            }
        }
    }

    val lastFrame: Bitmap?
        get() {
            // Reads the current frame from the TextureView as a new Bitmap; the result is null
            // when there is no player view or surface view.
            val textureView = playerView?.videoSurfaceView as TextureView?
            return textureView?.bitmap
        }
}
