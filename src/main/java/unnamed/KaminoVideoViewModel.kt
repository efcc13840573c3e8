/*
 * Plays one sponsored video through a player borrowed from a pool, turning player events into
 * KaminoUiState updates and tracking calls. loadVideo borrows the player, registers this object as
 * its listener, sets the media and prepares it; the Player.Listener callbacks then react to
 * readiness, seeks, loop ends, size changes and errors. previousState links a pause to the next
 * load: pauseVideo snapshots position and volume and stops the player, the next STATE_READY seeks
 * to the snapshot, and the resulting seek discontinuity clears it and resumes. releasePlayer, also
 * run from onCleared, detaches the listener and returns the player to the pool.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.category.kamino.KaminoVideoState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class KaminoVideoViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel(),
    Player.Listener {

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    private var exoPlayer: ExoPlayer? = null
    /**
     * Set by pauseVideo or saveCurrentState and cleared only by the seek discontinuity that ends a
     * restore; while set, loadVideo leaves playWhenReady false and STATE_READY restores instead of
     * tracking.
     */
    private var previousState: KaminoVideoState? = null
    /**
     * Reset by each loadVideo; once true, later STATE_READY events only call play() without
     * sending the play, display and start events again.
     */
    private var playbackTracked = false
    private var kaminoElement: KaminoElement? = null
    private var kaminoType: KaminoSponsoredType? = null

    @Inject
    lateinit var exoPlayerPoolManager: PlayerHolder<ExoPlayer>

    @Inject
    lateinit var kaminoTrackingManager: KaminoTracking

    // The 100% progress step is reported only for the first completed loop
    var progressReportPending = true
        private set

    private val _uiStateFlow = MutableStateFlow(KaminoUiState())
    val uiStateFlow: StateFlow<KaminoUiState> = _uiStateFlow.asStateFlow()

    val player: Player?
        get() = exoPlayer

    /**
     * With no player, or no COMMAND_SET_VOLUME, null is what gets passed to VolumeLevel.fromValue.
     */
    fun currentVolume() =
        VolumeLevel.fromValue(exoPlayer
            ?.takeIf { it.isCommandAvailable(Player.COMMAND_SET_VOLUME) }
            ?.volume
        )

    fun loadVideo(kaminoElement: KaminoElement, kaminoType: KaminoSponsoredType) {
        this.kaminoElement = kaminoElement
        this.kaminoType = kaminoType

        // An element with no video asset yields an empty string, which is still passed to the pool
        // and to MediaItem.
        val url = kaminoElement.assets?.videos?.firstOrNull()?.url ?: ""
        // A player is borrowed and the listener added only once; later loads reuse the held
        // player.
        if (exoPlayer == null) {
            try {
                // If findPlayer returns null, exoPlayer stays null, the block below is skipped and
                // no error state is set.
                exoPlayer = exoPlayerPoolManager.findPlayer(url)?.apply {
                    addListener(this@KaminoVideoViewModel)
                }
            } catch (e: IllegalStateException) {
                Logger.logException(e)
                _uiStateFlow.update { it.copy(isBuffering = false, hasError = true) }
                return
            }
        }

        // Reset so the next STATE_READY sends the play, display and start tracking again.
        playbackTracked = false
        exoPlayer?.apply {
            try {
                setMediaItem(MediaItem.fromUri(url))
                if (isCommandAvailable(Player.COMMAND_PREPARE)) {
                    prepare()
                }
                // Autoplay only on a fresh load; with a snapshot the player stays paused until the
                // restore seek triggers play() in onPositionDiscontinuity.
                playWhenReady = previousState == null
            } catch (e: Exception) {
                Logger.error("Initialization failed: $e")
                _uiStateFlow.update { it.copy(isBuffering = false, hasError = true) }
                return
            }

            // REPEAT_MODE_ALL loops the single item; each loop end arrives as
            // DISCONTINUITY_REASON_AUTO_TRANSITION, which drives the 100% progress step.
            if (isCommandAvailable(Player.COMMAND_SET_REPEAT_MODE)) {
                repeatMode = Player.REPEAT_MODE_ALL
            }
        }
    }

    fun isPlaying(): Boolean {
        return exoPlayer?.isPlaying ?: false
    }

    fun saveCurrentState() {
        previousState = createVideoState()
    }

    fun seekTo(position: Long) {
        exoPlayer?.let { player ->
            player.takeIf {
                it.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
            }?.seekTo(position)
                ?: Logger.warning("[KaminoVideo] unable to seekTo($position)")
        }
    }

    fun setVolumeLevel(volumeLevel: VolumeLevel) {
        // The player volume is written only when the command is available, but isMuted is updated
        // regardless, so the UI follows the requested level.
        exoPlayer?.takeIf { it.isCommandAvailable(Player.COMMAND_SET_VOLUME) }?.volume =
            volumeLevel.value
        _uiStateFlow.update { it.copy(isMuted = volumeLevel == VolumeLevel.MUTE) }
    }

    /**
     * Unlike setVolumeLevel this leaves isMuted untouched; it is used when replaying a snapshot.
     */
    fun applyPlayerVolume(volumeLevel: VolumeLevel) {
        exoPlayer?.takeIf { it.isCommandAvailable(Player.COMMAND_SET_VOLUME) }?.volume =
            volumeLevel.value
    }

    fun pauseVideo() {
        // The snapshot is taken before stop and clearMediaItems, so it records the position still
        // in effect.
        saveCurrentState()
        // Pause events are sent only if the player was actually playing.
        if (isPlaying()) {
            kaminoElement?.let {
                it.trackingLinks?.let { linksGroup ->
                    kaminoTrackingManager.trackKaminoVideo(linksGroup, KaminoTrackingEvent.VIDEO_PAUSE.trackingValue)
                }

                trackingManager.trackKaminoVideoEvent(
                    "av.pause",
                    it.campaignId.orEmpty(),
                    it.dsa?.brand.orEmpty(),
                    kaminoType = kaminoType
                )
            }
        }
        // The player is stopped and emptied rather than paused, so resuming needs loadVideo to set
        // the media and prepare again.
        exoPlayer?.run {
            if (isCommandAvailable(Player.COMMAND_STOP)) {
                stop()
            }

            if (isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS)) {
                clearMediaItems()
            }
        }
    }

    fun toggleMute() {
        // The branch is chosen from the UI state, not from the player's current volume.
        if (_uiStateFlow.value.isMuted) {
            setVolumeLevel(VolumeLevel.MAX)
            kaminoElement?.trackingLinks?.let {
                kaminoTrackingManager.trackKaminoVideo(it, KaminoTrackingEvent.VIDEO_UNMUTE.trackingValue)
            }
            kaminoElement?.let {
                trackingManager.trackKaminoVideoEvent(
                    "av.unmute",
                    it.campaignId.orEmpty(),
                    it.dsa?.brand.orEmpty(),
                    kaminoType = kaminoType
                )
            }
        } else {
            setVolumeLevel(VolumeLevel.MUTE)
            kaminoElement?.trackingLinks?.let {
                kaminoTrackingManager.trackKaminoVideo(it, KaminoTrackingEvent.VIDEO_MUTE.trackingValue)
            }
            kaminoElement?.let {
                trackingManager.trackKaminoVideoEvent(
                    "av.mute",
                    it.campaignId.orEmpty(),
                    it.dsa?.brand.orEmpty(),
                    kaminoType = kaminoType
                )
            }
        }
    }

    /**
     * Sends a "step" event with the given percentage; does nothing when the element has no
     * tracking links.
     */
    fun reportProgress(progress: Int) {
        kaminoElement?.trackingLinks?.let {
            kaminoTrackingManager.trackVideo(it, "step", progress)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        Logger.debug("onPositionDiscontinuity with reason: $reason")

        when (reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                // With repeat on, every loop end reaches here; the flag limits the 100 step to the
                // first completed loop.
                if (progressReportPending) {
                    reportProgress(100)
                    progressReportPending = false
                }
            }
            Player.DISCONTINUITY_REASON_SEEK -> {
                // Only a seek during a restore counts: pause at 12000 ms, reload, STATE_READY
                // calls seekTo(12000), this SEEK discontinuity sends VIDEO_PLAY, clears the
                // snapshot and starts playback. The av.display and av.start events are not sent on
                // this path.
                if (previousState != null) {
                    kaminoElement?.trackingLinks?.let {
                        kaminoTrackingManager.trackKaminoVideo(it, KaminoTrackingEvent.VIDEO_PLAY.trackingValue)
                    }
                    playbackTracked = true
                    previousState = null
                    exoPlayer?.play()
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Logger.warning("[KaminoVideo] onPlayerError ${error.message} ")
        // Both error callbacks set hasError; only this one also clears isBuffering.
        _uiStateFlow.update { it.copy(isBuffering = false, hasError = true) }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Skips zero height, which would divide by zero.
        if (videoSize.height != 0) {
            val newAspectRatio =
                videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height

            _uiStateFlow.update { it.copy(aspectRatio = newAspectRatio) }
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // A null error, meaning the error was cleared, leaves hasError as it was.
        error?.run {
            Logger.warning("[KaminoVideo] onPlayerErrorChanged ${this.message} ")

            _uiStateFlow.update {
                it.copy(hasError = true)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Logger.debug("onPlaybackStateChanged with state: $playbackState")

        when (playbackState) {
            Player.STATE_READY -> {
                _uiStateFlow.update { it.copy(isBuffering = false) }
                // The restore path seeks and reapplies the saved volume; playback resumes from the
                // resulting seek discontinuity.
                previousState?.let { state ->
                    Logger.debug("[KaminoVideo] use previous state position= ${state.lastPositionMs} volume=${state.volumeLevel}")
                    seekTo(state.lastPositionMs)
                    applyPlayerVolume(state.volumeLevel)
                } ?: run {
                    // A later READY, such as after rebuffering, only resumes playback.
                    if (playbackTracked) {
                        exoPlayer?.play()
                        return@run
                    }
                    playbackTracked = true
                    kaminoElement?.trackingLinks?.let {
                        kaminoTrackingManager.trackKaminoVideo(it, KaminoTrackingEvent.VIDEO_PLAY.trackingValue)
                    }
                    kaminoElement?.let {
                        trackingManager.trackKaminoVideoEvent(
                            "av.display",
                            it.campaignId.orEmpty(),
                            it.dsa?.brand.orEmpty(),
                            kaminoType = kaminoType
                        )
                        trackingManager.trackKaminoVideoEvent(
                            "av.start",
                            it.campaignId.orEmpty(),
                            it.dsa?.brand.orEmpty(),
                            kaminoType = kaminoType
                        )
                    }

                    exoPlayer?.play()
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Logger.debug("[KaminoVideo] onIsPlayingChanged $isPlaying")
        _uiStateFlow.update { it.copy(isPlaying = isPlaying) }
    }

    /**
     * The lateinit fields are filled only by this injection; touching them before it throws
     * UninitializedPropertyAccessException.
     */
    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun onCleared() {
        releasePlayer()
        super.onCleared()
    }

    // Hands the player back to the pool instead of releasing it
    fun releasePlayer() {
        exoPlayer?.run {
            // The listener is removed before the player goes back to the pool, so a later holder's
            // events do not reach this model.
            removeListener(this@KaminoVideoViewModel)
            exoPlayerPoolManager.setPlayer(this)
        }
        // Cleared even when no player was held, so the next loadVideo borrows a new one.
        exoPlayer = null
    }

    fun getCurrentPosition(): Long = exoPlayer?.currentPosition ?: 0L

    fun createVideoState() =
        KaminoVideoState(currentVolume(), getCurrentPosition(), null, null)
}
