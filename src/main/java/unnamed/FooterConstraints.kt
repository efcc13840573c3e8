/*
 * Constraint block that aligns an element's bottom with the given image's bottom and centers it
 * horizontally in the parent layout.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FooterConstraints constructor(
    private val image: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {

        constrainScope.apply {
            bottom.linkTo(image.bottom)
            centerHorizontallyTo(parent)
        }
    }
}
