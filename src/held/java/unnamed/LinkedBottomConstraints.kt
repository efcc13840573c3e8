/*
 * Constraint block that spans from the parent's start to 4 dp before the start of refs, anchors
 * the top to the parent and applies the default chain style.
 */
package unnamed

import androidx.compose.ui.unit.dp

class LinkedBottomConstraints(
  val refs: ConstrainedRefs
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.top().linkTo(scope.parent().top())
    scope.start().linkTo(scope.parent().start())
    scope.end().linkTo(refs.start(), 4.dp)
    scope.setChainStyle(ChainStyleDefaults.defaultStyle())
  }
}
