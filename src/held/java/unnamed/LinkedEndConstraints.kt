/*
 * Stateless constraint object that binds all four edges to the parent, with the top edge offset by
 * a 20 dp margin.
 */
package unnamed

import androidx.compose.ui.unit.dp

object LinkedEndConstraints : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    applyConstraints(scope)
  }

  fun applyConstraints(scope: ConstrainScope) {
    scope.top().linkTo(scope.parent().top(), 20.dp)
    scope.bottom().linkTo(scope.parent().bottom())
    scope.start().linkTo(scope.parent().start())
    scope.end().linkTo(scope.parent().end())
  }
}
