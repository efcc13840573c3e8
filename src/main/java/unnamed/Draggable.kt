/*
 * Lets an implementer move to an offset, with velocity defaulting to zero.
 */
package unnamed

interface Draggable {
    fun dragTo(
        newOffset: Float,
        lastKnownVelocity: Float = 0f
    )
}
