/*
 * Places the icon 12 dp from the parent's start and centres it vertically, because
 * AccountRegularBlock pads only vertically.
 */
package unnamed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

object OleIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start, margin = 12.dp)
            centerVerticallyTo(parent)
        }
    }
}
