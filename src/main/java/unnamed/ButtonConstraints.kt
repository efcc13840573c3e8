/*
 * ConstraintLayout rule that places the element's bottom 40 dp above the image's bottom and
 * centers the element horizontally on the image, so it follows the image wherever the image is
 * laid out.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class ButtonConstraints constructor(
    private val image: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {

        constrainScope.apply {
            bottom.linkTo(image.bottom, 40.dp)
            centerHorizontallyTo(image)
        }
    }
}
