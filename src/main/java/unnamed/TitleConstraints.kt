/*
 * Places the title at the parent's top between the icon and the chevron, 10 dp and 12 dp away.
 * fillToConstraints makes it fill that gap so the description below can match its width.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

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
