/*
 * Abstraction for measuring a Path and copying a distance range into another Path.
 */
package unnamed

internal interface PathMeasure {
    val length: Float

    fun setPath(path: Path?, forceClosed: Boolean)

    fun getSegment(
        startDistance: Float,
        stopDistance: Float,
        destination: Path,
        startWithMoveTo: Boolean
    ): Boolean
}
