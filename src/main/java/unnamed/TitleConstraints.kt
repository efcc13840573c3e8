package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** A block's title: between its icon and its chevron, on top, the description below it. */
class TitleConstraints(
    private val iconRef: ConstrainedLayoutReference,
    private val chevronRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(iconRef.end, margin = 10.dp)
            end.linkTo(chevronRef.start, margin = 12.dp)
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
        }
    }
}
