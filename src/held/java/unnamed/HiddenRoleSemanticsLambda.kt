/*
 * Semantics block that marks the node hidden, sets traversal index 0.0 and assigns the default
 * role.
 */
package unnamed

object HiddenRoleSemanticsLambda : Function1<SemanticsScope, Unit> {
  override fun invoke(semantics: SemanticsScope) {
    applySemantics(semantics)
  }

  fun applySemantics(semantics: SemanticsScope) {
    SemanticsProps.setHidden(semantics, true)
    SemanticsProps.setTraversalIndex(semantics, 0.0f)
    SemanticsProps.setRole(semantics, RoleType.defaultRole())
  }
}
