/*
 * Adds an aspect-ratio element to a modifier chain, with debug inspector info. It also provides a
 * helper that checks whether a width and height both fall inside the constraints' inclusive
 * min–max ranges.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Constraints

/**
 * Constrain the [ratio] of the wrapped element's width/height.
 */
fun Modifier.aspectRatio(
    ratio: Float,
    matchHeightConstraintsFirst: Boolean = false,
): Modifier = this.then(
    AspectRatioElement(
        ratio = ratio,
        matchHeightConstraintsFirst = matchHeightConstraintsFirst,
        inspectorInfo = debugInspectorInfo {
            // Built only when debug inspector info is enabled; otherwise nothing is recorded.
            name = "aspectRatio"
            properties["ratio"] = ratio
            properties["matchHeightConstraintsFirst"] = matchHeightConstraintsFirst
        }
    )
)

internal fun Constraints.satisfiesConstraints(width: Int, height: Int): Boolean =
    width in minWidth..maxWidth && height in minHeight..maxHeight
