/*
 * Stretches the title from 10 dp past the icon to whichever element follows it, centred
 * vertically.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

class RegularContentConstraints(
    private val iconRef: ConstrainedLayoutReference,
    private val hasCounts: Boolean,
    private val countersRef: ConstrainedLayoutReference,
    private val chevronRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(iconRef.end, margin = 10.dp)
            // hasCounts must match whether the counters are composed. When true, the title ends 10
            // dp before the counters; when false, it ends 12 dp before the chevron, since the
            // counters reference is then unconstrained.
            when (hasCounts) {
                true -> end.linkTo(countersRef.start, margin = 10.dp)
                else -> end.linkTo(chevronRef.start, margin = 12.dp)
            }
            width = Dimension.fillToConstraints
            centerVerticallyTo(parent)
        }
    }
}
