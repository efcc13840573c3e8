/*
 * Pins an element to the parent's end and centres it vertically. AccountStoreBlock's container
 * padding supplies the inset.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

object ArrowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            end.linkTo(parent.end)
            centerVerticallyTo(parent)
        }
    }
}
