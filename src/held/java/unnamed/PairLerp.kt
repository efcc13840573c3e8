/*
 * Interpolates a FloatPair by applying the scalar lerp to each component separately with the same
 * fraction.
 */
package unnamed

fun lerp(
    start: FloatPair,
    stop: FloatPair,
    fraction: Float,
): FloatPair =
    FloatPair(
        first = lerp(start.first, stop.first, fraction),
        second = lerp(start.second, stop.second, fraction),
    )
