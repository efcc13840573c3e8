/*
 * Constraint block that follows two separate reference sets: the end edge tracks one and the
 * bottom edge tracks the other.
 */
package unnamed

import androidx.compose.ui.unit.dp

class DoubleLinkedConstraints(
  val endAnchorRefs: ConstrainedRefs,
  val bottomAnchorRefs: ConstrainedRefs
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    // The 8.dp margin keeps the element's end 8 dp short of the start edge of endAnchorRefs.
    scope.end().linkTo(endAnchorRefs.start(), 8.dp)
    scope.bottom().linkTo(bottomAnchorRefs.bottom())
  }
}
