/*
 * Provides default sizes, paddings, colour schemes and elevation specs for buttons, with colour
 * defaults read from the theme inside composables. The padding constants feed ContentPadding, and
 * TextButtonContentPadding reuses its top and bottom so only the sides differ. The colour
 * factories wrap their arguments in a DefaultButtonColorScheme, and elevation keeps one
 * DefaultButtonElevationSpec across recompositions.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object ButtonDefaults {
    val HorizontalPadding: DpUnit = DpUnit(16f)

    val VerticalPadding: DpUnit = DpUnit(8f)

    /**
     * Built from the two paddings above, so changing either one also shifts
     * TextButtonContentPadding's vertical values.
     */
    val ContentPadding: PaddingSpec = paddingSpecOf(HorizontalPadding, VerticalPadding, HorizontalPadding, VerticalPadding)

    val MinWidth: DpUnit = DpUnit(64f)

    val MinHeight: DpUnit = DpUnit(36f)

    val IconSize: DpUnit = DpUnit(18f)

    val IconSpacing: DpUnit = DpUnit(8f)

    val OutlinedBorderSize: DpUnit = DpUnit(1f)

    val TextButtonHorizontalPadding: DpUnit = DpUnit(8f)

    /**
     * Declared after ContentPadding because object properties initialise in order, and reading
     * ContentPadding before it is set would fail.
     */
    val TextButtonContentPadding: PaddingSpec = paddingSpecOf(
        TextButtonHorizontalPadding,
        ContentPadding.topPadding(),
        TextButtonHorizontalPadding,
        ContentPadding.bottomPadding()
    )

    /**
     * contentColor's default is computed from whatever backgroundColor was passed, so giving only
     * a background still gets a derived content colour.
     */
    @Composable
    fun buttonColors(
        backgroundColor: ColorValue = ThemeAccess.colors.primary,
        contentColor: ColorValue = contentColorFor(backgroundColor),
        disabledBackgroundColor: ColorValue = ThemeAccess.colors.onSurface.copy(0.12f).blendOver(ThemeAccess.colors.surface),
        disabledContentColor: ColorValue = ThemeAccess.colors.onSurface.copy(ContentAlphaLevels.disabled)
    ): ButtonColorScheme {
        val resultColors = DefaultButtonColorScheme(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)
        return resultColors
    }

    @Composable
    fun textButtonColors(
        backgroundColor: ColorValue = ColorValue.transparent,
        contentColor: ColorValue = ThemeAccess.colors.primary,
        disabledContentColor: ColorValue = ThemeAccess.colors.onSurface.copy(ContentAlphaLevels.disabled)
    ): ButtonColorScheme {
        // The background stays the same whether the button is enabled or not
        val colors = DefaultButtonColorScheme(backgroundColor, contentColor, backgroundColor, disabledContentColor)
        return colors
    }

    @Composable
    fun elevation(
        defaultElevation: DpUnit = DpUnit(2f),
        pressedElevation: DpUnit = DpUnit(8f),
        disabledElevation: DpUnit = DpUnit(0f),
        focusedElevation: DpUnit = DpUnit(4f),
        hoveredElevation: DpUnit = DpUnit(4f)
    ): ButtonElevationSpec {
        // Keyed on all five values, so the same spec object comes back on recomposition until any
        // one of them changes.
        return remember(defaultElevation, pressedElevation, disabledElevation, focusedElevation, hoveredElevation) {
            DefaultButtonElevationSpec(defaultElevation, pressedElevation, disabledElevation, focusedElevation, hoveredElevation)
        }
    }

}
