/*
 * Semantics block that only sets traversal index 6.0 on the given node.
 */
package unnamed

object SemanticsSize6Lambda : Function1<SemanticsScope, Unit> {
  override fun invoke(semantics: SemanticsScope) {
    applySemantics(semantics)
  }

  fun applySemantics(semantics: SemanticsScope) {
    SemanticsProps.setTraversalIndex(semantics, 6.0f)
  }
}
