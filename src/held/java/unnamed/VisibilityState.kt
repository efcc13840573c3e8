/*
 * Defines a keyed, invertible visibility state whose activity, text form and ordering all delegate
 * to its rule, while subclasses decide how it matches a node.
 */
package unnamed

abstract class VisibilityState {
    abstract val rule: ComparableValue
    abstract fun getKey(): String
    abstract fun inverse(): VisibilityState
    abstract fun matches(layoutNode: ViewNode?, layoutContext: ViewContext, renderOptions: RenderOptions, shouldAssumeTypes: Boolean): Boolean
    fun isActive(): Boolean = rule.c()
    final override fun toString() = rule.toString()
    fun compareVisibility(other: VisibilityState): Int? = rule.a(other.rule)
}
