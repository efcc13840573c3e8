package unnamed

/** State of a Kamino video as [KaminoVideoViewModel] reports it to [KaminoVideoComponent]. */
data class KaminoUiState(
    val isBuffering: Boolean = true,
    val hasError: Boolean = false,
    val isMuted: Boolean = false,
    val isPlaying: Boolean = false,
    val aspectRatio: Float = 16f / 9f,
) {
    val isLoading: Boolean
        get() = isBuffering

    /** No picture to show yet: still buffering, or the video failed. */
    val isVideoLoading: Boolean
        get() = isBuffering || hasError

    /** Ready but not playing yet: the progress indicator shows until playback starts. */
    val isVideoReady: Boolean
        get() = !isBuffering && !hasError && !isPlaying
}
