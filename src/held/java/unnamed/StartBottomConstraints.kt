/*
 * Stateless constraint object that anchors the element to the parent's bottom and start edges.
 */
package unnamed

object StartBottomConstraints : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.bottom().linkTo(scope.parent().bottom())
    scope.start().linkTo(scope.parent().start())
  }
}
