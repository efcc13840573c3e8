/*
 * Constraint block that places an element directly under the header reference and centers it
 * horizontally on the image reference, stacking it below the header.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MainTextConstraints constructor(
    private val image: ConstrainedLayoutReference,
    private val header: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {

        constrainScope.apply {
            top.linkTo(header.bottom)
            centerHorizontallyTo(image)
        }
    }
}
