/*
 * Semantics block that only sets traversal index 7.0 on the given node.
 */
package unnamed

object SemanticsSize7Lambda : Function1<SemanticsScope, Unit> {
  override fun invoke(semantics: SemanticsScope) {
    applySemantics(semantics)
  }

  fun applySemantics(semantics: SemanticsScope) {
    SemanticsProps.setTraversalIndex(semantics, 7.0f)
  }
}
