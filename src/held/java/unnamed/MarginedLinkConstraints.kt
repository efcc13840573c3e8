/*
 * Constraint block that spans the parent horizontally and applies the default chain style.
 */
package unnamed

import androidx.compose.ui.unit.dp

class MarginedLinkConstraints(
  val refs: ConstrainedRefs
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.start().linkTo(scope.parent().start())
    // The top follows the bottom of refs rather than the parent, which stacks this element 10 dp
    // below the referenced one.
    scope.top().linkTo(refs.bottom(), 10.dp)
    scope.end().linkTo(scope.parent().end())
    scope.setChainStyle(ChainStyleDefaults.defaultStyle())
  }
}
