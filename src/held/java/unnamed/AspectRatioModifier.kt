package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

/**
 * Sizes the child so that width divided by height equals aspectRatio, choosing the size from the
 * incoming constraints. If no size fits, the child is measured with those constraints unchanged.
 */
class AspectRatioModifier(
    var aspectRatio: Float,
    var matchHeightConstraintsFirst: Boolean,
) : Modifier.Node(), LayoutModifierNode {


    /**
     * A finite height fixes the width through the ratio. For example, height 100 at ratio 1.5
     * gives 150. An unbounded height cannot be scaled, so the child answers instead.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        return if (height != Constraints.Infinity) {
            Math.round(height * aspectRatio)
        } else {
            measurable.minIntrinsicWidth(height)
        }
    }

    /**
     * This method finds appropriate constraints to apply to the modified layout.
     *
     * This works as follows:
     *
     * 1. By default, the constraints are matched in the following order: maximum width, maximum
     *   height, minimum width, minimum height.
     * 2. If [matchHeightConstraintsFirst] is set, the order is changed as follows: maximum height,
     *   maximum width, minimum height, minimum width.
     * 3. Constraints are first selected *to fulfill* a given constraint only if they do not
     *   violate other incoming constraints. If none fits, the same order is tried again without
     *   that check.
     *
     * Use [heightFromWidth], [widthFromHeight], etc. to understand how the constraints are applied.
     *
     * @param constraints incoming constraints to measure this [AspectRatioModifier].
     * @return the size found, or [IntSize.Zero] if there is none.
     */
    private fun findValidConstraints(constraints: Constraints): IntSize {
        // IntSize.Zero means "no fit". takeUnless turns it into null so the elvis chain moves to
        // the next candidate. All four candidates are tried against the full constraints before
        // any is tried without that check.
        return if (!matchHeightConstraintsFirst) {
            heightFromWidth(constraints, enforceConstraints = true)
                .takeUnless { it == IntSize.Zero }
                ?: widthFromHeight(constraints, enforceConstraints = true)
                    .takeUnless { it == IntSize.Zero }
                ?: heightFromWidthMin(constraints, enforceConstraints = true)
                    .takeUnless { it == IntSize.Zero }
                ?: widthFromHeightMin(constraints, enforceConstraints = true)
                    .takeUnless { it == IntSize.Zero }
                ?: heightFromWidth(constraints, enforceConstraints = false)
                    .takeUnless { it == IntSize.Zero }
                ?: widthFromHeight(constraints, enforceConstraints = false)
                    .takeUnless { it == IntSize.Zero }
                ?: heightFromWidthMin(constraints, enforceConstraints = false)
                    .takeUnless { it == IntSize.Zero }
                ?: widthFromHeightMin(constraints, enforceConstraints = false)
                    .takeUnless { it == IntSize.Zero }
                ?: IntSize.Zero
        } else {
            widthFromHeight(constraints, enforceConstraints = true)
                .takeUnless { i: IntSize -> i == IntSize.Zero }
                ?: heightFromWidth(constraints, enforceConstraints = true)
                    .takeUnless { i: IntSize -> i == IntSize.Zero }
                ?:
                widthFromHeightMin(constraints, enforceConstraints = true)
                    .takeUnless { i: IntSize -> i == IntSize.Zero }
                ?: heightFromWidthMin(constraints, enforceConstraints = true)
                    .takeUnless { i: IntSize -> i == IntSize.Zero }?: widthFromHeight(constraints, enforceConstraints = false)
                    .takeUnless { i: IntSize -> i == IntSize.Zero }
                ?: heightFromWidth(constraints, enforceConstraints = false)
                    .takeUnless { i: IntSize -> i == IntSize.Zero }
                ?:
                widthFromHeightMin(constraints, enforceConstraints = false)
                    .takeUnless { i: IntSize -> i == IntSize.Zero }
                ?: heightFromWidthMin(constraints, enforceConstraints = false)
                    .takeUnless { i: IntSize -> i == IntSize.Zero }
                ?: IntSize.Zero
        }
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val size = findValidConstraints(constraints)

        // When nothing fits, the incoming constraints pass through as they are, and the child's
        // size may then break the ratio.
        val placeable = measurable.measure(
            if (size != IntSize.Zero) {
                // Fixed constraints force the child to exactly this width and height.
                Constraints.fixed(size.width, size.height)
            } else {
                constraints
            }
        )

        return layout(placeable.width, placeable.height) {
            placeChild(placeable)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int,
    ): Int {
        return if (height != Constraints.Infinity) {
            Math.round(height * aspectRatio)
        } else {
            measurable.maxIntrinsicWidth(height)
        }
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        return if (width != Constraints.Infinity) {
            // Example: width 300 at ratio 1.5 gives height 200.
            Math.round(width / aspectRatio)
        } else {
            measurable.minIntrinsicHeight(width)
        }
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int,
    ): Int {
        return if (width != Constraints.Infinity) {
            Math.round(width / aspectRatio)
        } else {
            measurable.maxIntrinsicHeight(width)
        }
    }

    private fun Placeable.PlacementScope.placeChild(placeable: Placeable) {
        // The node takes the child's own size, so the child is placed at the origin. placeRelative
        // mirrors the position in right-to-left layouts.
        placeRelative(placeable, 0, 0)
    }

    /**
     * Computes a size whose height is the max height of the incoming [constraints] and whose
     * width is that height multiplied by [aspectRatio].
     */
    private fun widthFromHeight(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        // An unbounded max height cannot be multiplied, so this candidate gives no size.
        return if (constraints.maxHeight != Constraints.Infinity) {
            val calculatedWidth = Math.round(constraints.maxHeight * aspectRatio)
            // A width that rounds to 0 is rejected because it would match the IntSize.Zero
            // sentinel. For example, maxHeight 1 at ratio 0.4 rounds to 0.
            if (calculatedWidth > 0 &&
                (!enforceConstraints ||
                    constraints.satisfiesConstraints(calculatedWidth, constraints.maxHeight))
            ) {
                IntSize(calculatedWidth, constraints.maxHeight)
            } else {
                IntSize.Zero
            }
        } else {
            IntSize.Zero
        }
    }

    /**
     * Computes a size whose width is the max width of the incoming [constraints] and whose
     * height is that width divided by [aspectRatio].
     */
    private fun heightFromWidth(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        return if (constraints.maxWidth != Constraints.Infinity) {
            // Example: maxWidth 300 at ratio 2 gives height 150. With enforceConstraints, 150 must
            // also lie within the min and max height.
            val calculatedHeight = Math.round(constraints.maxWidth / aspectRatio)
            if (calculatedHeight > 0 &&
                (!enforceConstraints ||
                    constraints.satisfiesConstraints(constraints.maxWidth, calculatedHeight))
            ) {
                IntSize(constraints.maxWidth, calculatedHeight)
            } else {
                IntSize.Zero
            }
        } else {
            IntSize.Zero
        }
    }

    /**
     * Computes a size whose width is the min width of the incoming [constraints] and whose
     * height is that width divided by [aspectRatio].
     */
    private fun heightFromWidthMin(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        // A minWidth of 0 gives height 0, so this candidate only produces a size when there is a
        // positive lower bound.
        val calculatedHeight = Math.round(constraints.minWidth / aspectRatio)
        return if (calculatedHeight > 0 &&
            (!enforceConstraints ||
                constraints.satisfiesConstraints(constraints.minWidth, calculatedHeight))
        ) {
            IntSize(constraints.minWidth, calculatedHeight)
        } else {
            IntSize.Zero
        }
    }

    /**
     * Computes a size whose height is the min height of the incoming [constraints] and whose
     * width is that height multiplied by [aspectRatio].
     */
    private fun widthFromHeightMin(constraints: Constraints, enforceConstraints: Boolean): IntSize {
        val calculatedWidth = Math.round(constraints.minHeight * aspectRatio)
        return if (calculatedWidth > 0 &&
            (!enforceConstraints ||
                constraints.satisfiesConstraints(calculatedWidth, constraints.minHeight))
        ) {
            IntSize(calculatedWidth, constraints.minHeight)
        } else {
            IntSize.Zero
        }
    }
}
