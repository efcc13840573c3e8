/*
 * Forwards density, font scale, layout direction and pixel rounding to a wrapped DensityScope, so
 * only value resolution can behave differently.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

class DelegatingDensity(
    private val within: DensityScope
) : ActionSource.ActionEvent() {

    override val density: Float
        get() = within.density

    override val fontScale: Float
        get() = within.fontScale

    // uses the value's own computation when present, otherwise the wrapped scope's
    override fun DensityValue.resolve(defaultValue: Float): Float {
        // The action gets this wrapper as receiver, so its own lookups still reach the wrapped
        // scope.
        return if (action != null)
            action.invoke(this@DelegatingDensity, defaultValue)
        else
            within.run { this@resolve.toPx(defaultValue) }
    }

    override val layoutDirection: LayoutDirection
        get() = within.layoutDirection

    override fun roundToPx(): Int = within.roundToPx()
}
