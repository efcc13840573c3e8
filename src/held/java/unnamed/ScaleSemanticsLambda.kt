/*
 * Semantics block that sets the node's traversal index to 1.1 and no other property.
 */
package unnamed

object ScaleSemanticsLambda : Function1<SemanticsScope, Unit> {
  override fun invoke(semantics: SemanticsScope) {
    applySemantics(semantics)
  }

  fun applySemantics(semantics: SemanticsScope) {
    SemanticsProps.setTraversalIndex(semantics, 1.1f)
  }
}
