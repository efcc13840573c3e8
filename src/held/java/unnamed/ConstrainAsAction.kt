/*
 * Links the scope's start, end and top edges to the matching edges of its parent, leaving the
 * bottom untouched.
 */
package unnamed

internal object ConstrainAsAction : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        ConstraintLinker2.linkTo(scope.start, scope.parent.start)
        ConstraintLinker.link(scope.end, scope.parent.end)
        ConstraintLinker.link(scope.top, scope.parent.top)
    }
}
