/*
 * Constraint block that matches the horizontal span of refs and keeps the element's bottom 54 dp
 * from the bottom of refs.
 */
package unnamed

import androidx.compose.ui.unit.dp

class TwoLinkConstraints(
  val refs: ConstrainedRefs
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.start().linkTo(refs.start())
    scope.end().linkTo(refs.end())
    scope.bottom().linkTo(refs.bottom(), 54.dp)
  }
}
