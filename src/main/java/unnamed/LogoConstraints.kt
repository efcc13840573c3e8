/*
 * Pins an element to the parent's start and centres it vertically, relying on the container's
 * padding for the inset.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

object LogoConstraints : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}
