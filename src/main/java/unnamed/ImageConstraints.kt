/*
 * Pins the element to all four parent edges. Height fills the space those constraints allow, and
 * width is set by the ratio string H,1:1.25.
 */
package unnamed

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ImageConstraints: (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {

        constrainScope.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.ratio("H,1:1.25")
            height = Dimension.fillToConstraints
        }
    }
}
