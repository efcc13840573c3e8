/*
 * Pads a child along one axis so an alignment line sits at chosen distances from the layout's
 * start and end edges. A horizontal line, such as a baseline, pads vertically, and a vertical line
 * pads horizontally. The measuring function relaxes the child's minimum on that axis, reads where
 * the line falls, works out each side's padding clamped to the maximum size, and places the child.
 * paddingFromAlignmentLine wraps the line, both distances and inspector info into one element.
 * paddingFromTopAndBottom chains it for the first and last baselines and skips a side whose
 * distance is unspecified.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

// Measures the child and pads it so that the alignment line lies at the requested
// distances from the start (before) and the end (after) of the padded axis.
private fun MeasureScope.measureAlignmentPadding(
    alignmentLine: AlignmentLine,
    before: Dp,
    after: Dp,
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult {
    // The minimum on the padded axis is set to 0 so the child can be smaller there, and padding
    // makes up the rest. The other axis keeps the caller's constraints, and the layout reports the
    // child's own size for it.
    val placeable = measurable.measure(
        if (alignmentLine.horizontal) {
            constraints.copy(minHeight = 0)
        } else {
            constraints.copy(minWidth = 0)
        }
    )
    val linePosition = placeable[alignmentLine].let {
        // A child without this line reports Int.MIN_VALUE, and the line is then treated as lying
        // at the child's start edge, position 0.
        if (it != Int.MIN_VALUE) it else 0
    }
    val axis = if (alignmentLine.horizontal) placeable.height else placeable.width
    val size = if (alignmentLine.horizontal) {
        constraints.maxHeight
    } else {
        constraints.maxWidth
    }
    val beforePadding = when {
        !before.value.isNaN() -> before.roundToPx()
        else -> 0
    }
    // The padding before the line is the distance still missing from the child's start edge,
    // clamped to the free space. Example: before rounds to 50 px, the line is at 30 in a 40 px
    // child, and maxHeight is 200. Then 50 - 30 = 20, which lies within 0..160, so the padding is
    // 20.
    val beforeLinePadding = (beforePadding - linePosition)
        .coerceIn(0, size - axis)
    val afterPadding = when {
        !after.value.isNaN() -> after.roundToPx()
        else -> 0
    }
    // axis - linePosition is the line's distance to the child's end, and padding supplies whatever
    // is missing. It is clamped to the space left after the before padding. In the example, an
    // unspecified after gives 0 - 40 + 30 = -10, which is clamped to 0.
    val afterLinePadding = (afterPadding - axis + linePosition)
        .coerceIn(0, size - axis - beforeLinePadding)
    val width = when {
        alignmentLine.horizontal -> placeable.width
        else -> maxOf(
            placeable.width + beforeLinePadding + afterLinePadding,
            constraints.minWidth
        )
    }
    val height = when {
        alignmentLine.horizontal -> maxOf(
            placeable.height + beforeLinePadding + afterLinePadding,
            constraints.minHeight
        )
        else -> placeable.height
    }
    return layout(width, height) {
        when {
            alignmentLine.horizontal -> {
                placeable.placeRelative(
                    0,
                    when {
                        // With a before distance, the child starts right after its padding.
                        // Otherwise it is pushed to the end, so any extra room from minHeight goes
                        // before it. In the example, a height of 60 gives y = 20, which puts the
                        // line at 50.
                        before != Dp.Unspecified -> beforeLinePadding
                        else -> height - afterLinePadding - placeable.height
                    }
                )
            }

            else -> {
                placeable.placeRelative(
                    when {
                        before != Dp.Unspecified -> beforeLinePadding
                        else -> width - afterLinePadding - placeable.width
                    },
                    0
                )
            }
        }
    }
}

val AlignmentLine.horizontal: Boolean
    get() = this is HorizontalAlignmentLine

fun Modifier.paddingFromAlignmentLine(
    alignmentLine: AlignmentLine,
    before: Dp = Dp.Unspecified,
    after: Dp = Dp.Unspecified,
): Modifier = this.then(
    dm(
        alignmentLine,
        before,
        after,
        debugInspectorInfo {
            name = "paddingFrom"
            properties["alignmentLine"] = alignmentLine
            properties["before"] = before
            properties["after"] = after
        }
    )
)

// Places the first baseline [top] from the top and the last baseline [bottom] from the bottom;
// an unspecified value adds no padding on that side.
fun Modifier.paddingFromTopAndBottom(
    top: Dp,
    bottom: Dp,
) = this
    .then(
        when {
            !top.value.isNaN()
            -> Modifier.paddingFromAlignmentLine(FirstBaseline, before = top)
            else -> Modifier
        }
    )
    .then(
        when {
            !bottom.value.isNaN()
            -> Modifier.paddingFromAlignmentLine(LastBaseline, after = bottom)
            else -> Modifier
        }
    )
