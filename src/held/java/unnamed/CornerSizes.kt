package unnamed

import androidx.compose.ui.unit.Dp

/**
 * Static value with a size of 0 on all corners.
 */
@JvmField
val zero: ShapeCornerSize = object : ShapeCornerSize {
    // Ignores shape size and density and always returns zero.
    override fun toPx(
        shapeSize: Long,
        density: Density2
    ): Float {
        return 0f
    }
    // Without this, the anonymous object would print a generated class name.
    override fun toString(): String {
        return "ZeroCornerSize"
    }
}

/**
 * Creates a [ShapeCornerSize] from a percent value.
 */
fun percentCornerSize(percent: Int): ShapeCornerSize =
    PercentageCornerSize(percent)

/**
 * Creates a [ShapeCornerSize] from an absolute size.
 */
fun absoluteCornerSize(size: Dp): ShapeCornerSize =
    FixedCornerSize(size)
