/*
 * Semantics block that sets traversal index 8.0 and marks the node as selected.
 */
package unnamed

object SelectedSemanticsLambda : Function1<SemanticsScope, Unit> {
  override fun invoke(semantics: SemanticsScope) {
    applySemantics(semantics)
  }

  fun applySemantics(semantics: SemanticsScope) {
    SemanticsProps.setTraversalIndex(semantics, 8.0f)
    SemanticsProps.setSelected(semantics, true)
  }
}
