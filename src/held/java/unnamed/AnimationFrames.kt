/*
 * Turns an animation position into a fade value in 0..1 and blends the default start and end
 * colors toward the animation colors by it, returning two brush colors.
 */
package unnamed

internal object AnimationFrames {
    // Piecewise fade curve over the animation's frames, clamped to [0, 1].
    internal fun alphaAtFrame(currentFrame: Float): Float {
        // Branches are tested in order, so a shared bound such as frame 30 falls into the earlier
        // ramp, giving (30-22)/8 = 1.
        val alpha = when (currentFrame) {
            in 22f..30f -> (currentFrame - 22f) / 8
            in 30f..53f -> 1f
            in 53f..62f -> 1f - (currentFrame - 53f) / 8
            in 86f..95f -> (currentFrame - 86f) / 8
            in 95f..117f -> 1f
            in 117f..125f -> 1f - (currentFrame - 117f) / 7
            else -> 0f
        }
        // The ramp ends overshoot the range: frame 62 gives 1 - 9/8 = -0.125, which is clamped to
        // 0.
        return alpha.coerceIn(0f, 1f)
    }

    internal fun colorsForFrame(
        isFromLottie: Boolean = true,
        progress: Float,
        totalFrames: Float,
        defaultStartColor: Long,
        defaultEndColor: Long,
        animationStartColor: Long,
        animationEndColor: Long
    ): List<BrushColor> {
        if (totalFrames == 0f)
            return listOf(BrushColor.create(defaultStartColor), BrushColor.create(defaultEndColor))

        val currentFrame = totalFrames * progress
        val alpha = if (isFromLottie) alphaAtFrame(currentFrame) else progress

        val startColor = ColorInterpolator.lerp(defaultStartColor, animationStartColor, alpha)
        val endColor = ColorInterpolator.lerp(defaultEndColor, animationEndColor, alpha)

        return listOf(BrushColor.create(startColor), BrushColor.create(endColor))
    }
}
