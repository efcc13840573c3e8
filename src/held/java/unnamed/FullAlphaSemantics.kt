/*
 * A semantics block that sets alpha to 1f, fully opaque, on its receiver.
 */
package unnamed

internal val FullAlphaSemantics: SemanticsScope.() -> Unit = {
    SemanticsProps.setAlpha(this, 1f)
}
