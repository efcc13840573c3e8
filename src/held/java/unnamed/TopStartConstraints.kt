/*
 * Stateless constraint object that anchors the element to the parent's bottom and end edges.
 */
package unnamed

object TopStartConstraints : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.bottom().linkTo(scope.parent().bottom())
    scope.end().linkTo(scope.parent().end())
  }
}
