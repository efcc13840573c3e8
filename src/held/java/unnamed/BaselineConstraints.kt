/*
 * Constraint block that pins the element's end to the parent's end and its bottom to the bottom of
 * refs.
 */
package unnamed

class BaselineConstraints(
  val refs: ConstrainedRefs
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.end().linkTo(scope.parent().end())
    scope.bottom().linkTo(refs.bottom())
  }
}
