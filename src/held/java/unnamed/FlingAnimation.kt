package unnamed

/**
 * A [FlingBehavior] whose fling can be told about updates of the remaining distance.
 */
interface FlingAnimation : FlingBehavior {

    /**
     * Performs the fling within this [ScrollScope].
     *
     * @param initialVelocity the initial velocity to perform the animation with.
     * @param onRemainingDistanceUpdated called when the remaining distance is updated.
     */
    suspend fun ScrollScope.flingAnimate(
        initialVelocity: Float,
        onRemainingDistanceUpdated: (Float) -> Unit,
    ): Float

    /**
     * Implementers only provide flingAnimate; a plain fling passes the spring's default
     * remaining-distance callback and returns flingAnimate's result.
     */
    override suspend fun ScrollScope.flingWithVelocity(initialVelocity: Float): Float {
        return flingAnimate(initialVelocity, SpringSpec.defaultOnRemainingDistanceUpdated())
    }

}
