/*
 * Stateless constraint object that pins the element to the parent's top and end edges.
 */
package unnamed

object EndBottomConstraints : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.top().linkTo(scope.parent().top())
    scope.end().linkTo(scope.parent().end())
  }
}
