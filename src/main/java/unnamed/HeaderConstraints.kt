/*
 * Constraint block that places an element 32 dp below the given image's top edge and centers it on
 * that image, so it sits over the image.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class HeaderConstraints constructor(
    private val image: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {

        constrainScope.apply {
            top.linkTo(image.top, (32.dp))
            centerHorizontallyTo(image)
        }

    }
}
