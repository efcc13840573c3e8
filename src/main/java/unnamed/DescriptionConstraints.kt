/*
 * Places the store name below the title, from icon to chevron, with the same margins as
 * TitleConstraints.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

class DescriptionConstraints(
    private val iconRef: ConstrainedLayoutReference,
    private val chevronRef: ConstrainedLayoutReference,
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(iconRef.end, margin = 10.dp)
            end.linkTo(chevronRef.start, margin = 12.dp)
            // fillToConstraints sizes the width to the linked gap, so long names wrap instead of
            // overlapping the chevron.
            width = Dimension.fillToConstraints
            top.linkTo(titleRef.bottom)
        }
    }
}
