/*
 * A chromaticity point (x, y) that converts to XYZ with Y fixed at 1. Equality and the hash use
 * compareTo semantics.
 */
package unnamed

public class WhitePoint(
  public val x: Float,
  public val y: Float,
) {
  /**
   * Computes the XYZ representation of this [WhitePoint].
   *
   * The Y component is set to 1.0.
   */
  public fun toXyz(): FloatArray {
    // X = x / y and Z = (1 - x - y) / y. For example, x = 0.25 and y = 0.5 give [0.5, 1.0, 0.5].
    // If y is 0, the float division gives Infinity or NaN rather than throwing.
    return floatArrayOf(
      x / y,
      1.0f,
      (1.0f - x - y) / y,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WhitePoint) return false

    if (x.compareTo(other.x) != 0) return false
    return y.compareTo(other.y) == 0
  }

  override fun hashCode(): Int {
    var result = x.hashCode()
    result = 31 * result + y.hashCode()
    return result
  }

  override fun toString(): String = "WhitePoint(x=$x, y=$y)"
}
