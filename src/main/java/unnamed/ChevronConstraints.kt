/*
 * Places the chevron 12 dp inside the parent's end and centres it vertically, because
 * AccountRegularBlock pads only vertically.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

object ChevronConstraints : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            end.linkTo(parent.end, margin = 12.dp)
            centerVerticallyTo(parent)
        }
    }
}
