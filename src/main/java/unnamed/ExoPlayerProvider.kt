package unnamed

import android.content.Context

import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator

import kotlin.time.Duration.Companion.seconds

class ExoPlayerProvider(context: Context) : PlayerPool<ExoPlayer>(1), PlayerProvider<ExoPlayer> {

    private val appContext = context.applicationContext

    private val mediaSourceFactory: MediaSource.Factory = DefaultMediaSourceFactory(context)

    init {
        // Every instance registers itself when it is constructed.
        PlayerProviderRegistry.register(this)
    }

    override fun createPlayer(): ExoPlayer {
        // Buffers 5 to 10 s of media. Playback starts after 2.5 s is buffered, or after 5 s
        // following a rebuffer. With time thresholds prioritized, the unset byte target does not
        // cap buffering by size.
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setBufferDurationsMs(
                /* minBufferMs = */ 5.seconds.inWholeMilliseconds.toInt(),
                /* maxBufferMs = */ 10.seconds.inWholeMilliseconds.toInt(),
                /* bufferForPlaybackMs = */ 2.5.seconds.inWholeMilliseconds.toInt(),
                /* bufferForPlaybackAfterRebufferMs = */ 5.seconds.inWholeMilliseconds.toInt()
            )
            .setTargetBufferBytes(C.LENGTH_UNSET)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        // Built on appContext, so the player never holds the Context passed to the constructor.
        return ExoPlayer.Builder(appContext)
            .setMediaSourceFactory(mediaSourceFactory)
            .setSeekBackIncrementMs(HOLD_DURATION.inWholeMilliseconds)
            .setSeekForwardIncrementMs(HOLD_DURATION.inWholeMilliseconds)
            .setLoadControl(loadControl)
            .build()
    }

    override fun preferredCount(): Int {
        // Uses the number of video/avc non-secure decoder instances the device allows. A failed
        // query or a count of zero falls back to 3.
        val itemsPerScreen = try {
            val codecInfo = MediaCodecUtil.getDecoderInfo("video/avc", false, false)
            if (codecInfo != null && codecInfo.maxSupportedInstances > 0) {
                codecInfo.maxSupportedInstances
            } else {
                0
            }
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            0
        }
        return if (itemsPerScreen > 0) {
            itemsPerScreen
        } else {
            3
        }
    }

    companion object {
        private val HOLD_DURATION = 15.seconds
    }
}
