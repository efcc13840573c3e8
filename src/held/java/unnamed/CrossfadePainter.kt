package unnamed

import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * Draws start fading out and end fading in over duration, then only end. The transition timer
 * starts at the first draw.
 */
internal class CrossfadePainter(
    start: tjb?,
    private val end: tjb?,
    private val contentScale: sh3 = sh3.e(),
    private val duration: Duration = 200.milliseconds,
    private val timeSource: TimeSource = TimeSource.Monotonic,
    private val fadeStart: Boolean = true,
    private val preferExactIntrinsicSize: Boolean = false,
    private val preferEndFirstIntrinsicSize: Boolean = false,
) : tjb() {
    // Non-null until the transition finishes.
    private var start: tjb? = start

    // Set on the first draw of the transition.
    private var startMark: TimeMark? = null

    private var isFinished = false
    private var colorFilter: uq2? = null
    private var alpha = 1f

    // Dummy value we use to trigger another draw while transitioning.
    private val invalidateTickState: ria = p4f.a(0)
    /**
     * Writing this state value makes the painter draw again; the number itself is never read for
     * anything else.
     */
    private var invalidateTick: Int
        get() = invalidateTickState.d()
        set(value) = invalidateTickState.f(value)

    /**
     * Computed once here, so clearing start later does not change the reported size.
     */
    private val intrinsicSize = calculateIntrinsicSize(start, end)

    override fun a(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun b(colorFilter: uq2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun k(): Long = intrinsicSize

    override fun m(drawScope: c25) {
        // If we're finished, only the end is drawn.
        if (isFinished) {
            drawPainter(drawScope, end, alpha)
            return
        }

        // Initialize our start time mark if necessary.
        val startTimeMark = startMark ?: timeSource.markNow().also { startMark = it }

        // Fraction of the duration that has passed; it may be greater than 1 on the first frame we draw.
        val percent = startTimeMark.elapsedNow().inWholeMilliseconds.toFloat() / duration.inWholeMilliseconds
        val progress = percent.coerceIn(0f, 1f)

        // Draw the start and end with fractional alpha values based on the progress.
        val endAlpha = progress * alpha
        // With fadeStart false, start stays at full alpha underneath the fading-in end.
        val startAlpha = if (fadeStart) alpha - endAlpha else alpha
        // Uses the unclamped percent, so the first frame at or past duration is the last mixed
        // frame.
        isFinished = percent >= 1f

        drawPainter(drawScope, start, startAlpha)
        drawPainter(drawScope, end, endAlpha)

        // Stop transitioning if this is the last frame.
        if (isFinished) {
            // Start is dropped once finished; only end is drawn afterwards.
            start = null
        } else {
            // Force another pass for transition.
            invalidateTick++
        }
    }

    /**
     * Returns dstSize unchanged when the source is the unspecified sentinel, or when oze.k holds
     * for either size.
     */
    private fun computeScaledSize(srcSize: Long, dstSize: Long): Long {
        // 9205357640488583168L is the packed unspecified size.
        if (srcSize == 9205357640488583168L) {
            return dstSize
        }
        if (!oze.k(srcSize)) {
            if (dstSize == 9205357640488583168L) {
                return dstSize
            }
            if (!oze.k(dstSize)) {
                // Scale the source size by the content scale's factor
                return b3e.a(srcSize, contentScale.a(srcSize, dstSize))
            }
        }
        return dstSize
    }

    private fun calculateIntrinsicSize(start: tjb?, end: tjb?): Long {
        // A missing painter counts as oze.b.b().
        val startSize = start?.k() ?: oze.b.b()
        val endSize = end?.k() ?: oze.b.b()

        // 9205357640488583168L is the packed unspecified size.
        val isStartSpecified = startSize != 9205357640488583168L
        val isEndSpecified = endSize != 9205357640488583168L

        // When set, this takes the end size, then the start size, before the larger-of-both rule.
        if (preferEndFirstIntrinsicSize) {
            if (isEndSpecified) return endSize
            if (isStartSpecified) return startSize
        }

        // Example: start 100×50 and end 80×120 give 100×120.
        if (isStartSpecified && isEndSpecified) {
            // Both specified: return the larger size.
            val startWidth = Float.fromBits((startSize shr 32).toInt())
            val startHeight = Float.fromBits((startSize and 0xffffffffL).toInt())

            val endWidth = Float.fromBits((endSize shr 32).toInt())
            val endHeight = Float.fromBits((endSize and 0xffffffffL).toInt())

            val width = max(startWidth, endWidth)
            val height = max(startHeight, endHeight)
            return oze.d((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
        }
        if (preferExactIntrinsicSize) {
            if (isStartSpecified) return startSize
            if (isEndSpecified) return endSize
        }
        // Reached when a size is missing and no preference applies.
        return oze.b.a()
    }

    private fun drawPainter(
        drawScope: c25,
        painter: tjb?,
        alpha: Float,
    ) {
        // A zero or negative alpha draws nothing, so fully faded layers are skipped.
        if (painter == null || alpha <= 0f) {
            // Nothing to draw.
            return
        }
        val dstSize = drawScope.a()
        val srcSize = computeScaledSize(painter.k(), dstSize)

        // No centering is done when the destination is the sentinel or oze.k holds for it.
        if (dstSize == 9205357640488583168L || oze.k(dstSize)) {
            painter.j(drawScope, srcSize, alpha, colorFilter)
        } else {
            val dX = Float.fromBits((dstSize shr 32).toInt())
            val sX = Float.fromBits((srcSize shr 32).toInt())
            val dY = Float.fromBits((dstSize and 0xffffffffL).toInt())
            val sY = Float.fromBits((srcSize and 0xffffffffL).toInt())

            // Centers the source in the destination. Example: destination width 200 and source
            // width 100 give an inset of 50 on each side.
            val left = (dX - sX) / 2f
            val top = (dY - sY) / 2f
            val right = left
            val bottom = top

            drawScope.T1().c().k(left, top, right, bottom)
            try {
                painter.j(drawScope, srcSize, alpha, colorFilter)
            } finally {
                // Undone in finally, so the transform is restored even if the painter throws.
                drawScope.T1().c().k(-left, -top, -right, -bottom)
            }
        }
    }
}
