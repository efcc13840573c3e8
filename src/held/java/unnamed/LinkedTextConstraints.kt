/*
 * Constraint block that aligns vertically with refs, top to top and bottom to bottom, while
 * stretching horizontally between the parent's start and end, with the default chain style.
 */
package unnamed

class LinkedTextConstraints(
  val refs: ConstrainedRefs
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.top().linkTo(refs.top())
    scope.bottom().linkTo(refs.bottom())
    scope.start().linkTo(scope.parent().start())
    scope.end().linkTo(scope.parent().end())
    scope.setChainStyle(ChainStyleDefaults.defaultStyle())
  }
}
