/*
 * Places the counters row 10 dp before the chevron and centres it vertically. The title then ends
 * at this row's start.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit

class SubtitleConstraints(
    private val chevronRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            end.linkTo(chevronRef.start, margin = 10.dp)
            centerVerticallyTo(parent)
        }
    }
}
