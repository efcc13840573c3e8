/*
 * Supplies the floating action button's default shape, container colour and elevation set. Shape
 * and colour are looked up from token values, while elevation gathers four per-state values into
 * one FabElevation. Any of these values can be overridden through its parameter.
 */
package unnamed

import androidx.compose.runtime.Composable

object FabDefaults {
    val DefaultElevation = 36.toDp()

    @Composable
    fun shape(): ComponentShape = resolveShape(FabShapeTokens.containerShape)

    @Composable
    fun containerColor(): Long = resolveColor(FabTokens.containerColor)

    @Composable
    fun elevation(
        defaultElevation: Float = FabTokens.defaultElevation,
        pressedElevation: Float = FabTokens.pressedElevation,
        hoveredElevation: Float = FabTokens.hoveredElevation,
        focusedElevation: Float = FabTokens.focusedElevation,
    ): FabElevation = FabElevation(
        defaultElevation = defaultElevation,
        pressedElevation = pressedElevation,
        hoveredElevation = hoveredElevation,
        focusedElevation = focusedElevation,
    )
}
