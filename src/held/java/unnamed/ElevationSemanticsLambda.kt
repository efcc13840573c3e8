/*
 * Semantics block that assigns traversal index 2.0 to the node and sets nothing else.
 */
package unnamed

object ElevationSemanticsLambda : Function1<SemanticsScope, Unit> {
  override fun invoke(semantics: SemanticsScope) {
    applySemantics(semantics)
  }

  fun applySemantics(semantics: SemanticsScope) {
    SemanticsProps.setTraversalIndex(semantics, 2.0f)
  }
}
