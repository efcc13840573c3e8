/*
 * Declares linkTo, which binds to an AnchorLayoutScope anchor with both margins defaulting to
 * zero.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

interface ConstrainAnchors {
    fun linkTo(
        anchor: AnchorLayoutScope.Anchor,
        margin: Dp = 0.dp,
        goneMargin: Dp = 0.dp,
    )
}
