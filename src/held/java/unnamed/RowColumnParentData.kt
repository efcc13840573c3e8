/*
 * Holds per-child layout data (weight, fill, cross-axis alignment, flow data) as mutable fields,
 * with value-based equality and a readable toString. Two instances with equal fields compare equal
 * even though weight, fill and crossAxisAlignment can be changed after construction.
 */
package unnamed

import androidx.compose.foundation.layout.CrossAxisAlignment

internal class RowColumnParentData(
  var weight: Float = 0f,
  var fill: Boolean = true,
  var crossAxisAlignment: CrossAxisAlignment? = null,
  val flowLayoutData: FlowLayoutData? = null,
) {
  override fun equals(other: Any?): Boolean {
    val otherModifier = other as? RowColumnParentData ?: return false
    // Weight is compared with compareTo rather than ==, so NaN equals NaN and 0f differs from -0f,
    // which matches how Float.hashCode treats those values in hashCode.
    return weight.compareTo(otherModifier.weight) == 0 &&
      fill == otherModifier.fill &&
      crossAxisAlignment == otherModifier.crossAxisAlignment &&
      flowLayoutData == otherModifier.flowLayoutData
  }

  override fun hashCode(): Int {
    var result = weight.hashCode()
    result = 31 * result + fill.hashCode()
    result = 31 * result + (crossAxisAlignment?.hashCode() ?: 0)
    result = 31 * result
    return result
  }

  override fun toString(): String =
    "RowColumnParentData(" +
      "weight=$weight, " +
      "fill=$fill, " +
      "crossAxisAlignment=$crossAxisAlignment, " +
      "flowLayoutData=$flowLayoutData)"
}
