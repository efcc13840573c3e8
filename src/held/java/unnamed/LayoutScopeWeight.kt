package unnamed

import androidx.compose.ui.Modifier

/**
 * Receiver scope for weight and alignment modifiers applied to children of a weighted layout.
 */
interface LayoutScopeWeight {
    /**
     * Sizes the element in proportion to its [weight] relative to other weighted sibling elements.
     *
     * @param weight The proportional size to apply
     * @param fill When `true`, the element will occupy the whole space allocated to it
     */
    public fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier

    /**
     * Aligns the element within its parent using [alignment].
     */
    public fun Modifier.align(alignment: xl.b): Modifier
}
