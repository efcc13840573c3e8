/*
 * Exposes a fixed set of color roles and opacity values as properties of a singleton. Most
 * properties are getters that return a ColorRole constant, either directly or by forwarding
 * through a chain of private aliases, so every chain ends at a ColorRole constant. Opacity-like
 * values come either from float literals in getters or from ElevationLevels calls stored in plain
 * vals.
 */
package unnamed

object ThemeTokens {
    val primary: ColorRole
        get() = ColorRole.Primary

    /**
     * This is a plain val, so level0() is evaluated once when ThemeTokens is first initialized,
     * unlike the getter properties, which recompute on each read.
     */
    val primaryOpacity = ElevationLevels.level0()

    val onSurface: ColorRole
        get() = ColorRole.OnSurface

    val surfaceOpacity = ElevationLevels.level0()

    val focusOpacity: Float
        get() = 0.10f

    private val onSurfaceVariantBase: ColorRole
        get() = ColorRole.OnSurfaceVariant

    private val activeOpacityBase: Float
        get() = 0.38f

    val onSurfaceVariant: ColorRole
        get() = onSurfaceVariantBase

    /**
     * Hover opacity reuses the 0.38f base through activeOpacityBase.
     */
    val hoverOpacity: Float
        get() = activeOpacityBase

    val pressedOpacity = ElevationLevels.level0()

    private val onPrimaryBase: ColorRole
        get() = ColorRole.OnPrimary

    private val onPrimaryContainerBase: ColorRole
        get() = onPrimaryBase

    val disabledOpacity = ElevationLevels.level1()

    private val onPrimaryDefault: ColorRole
        get() = onPrimaryContainerBase

    private val onPrimaryFallback: ColorRole
        get() = onPrimaryDefault

    private val onPrimaryAlt: ColorRole
        get() = onPrimaryFallback

    /**
     * This resolves through onPrimaryAlt, onPrimaryFallback, onPrimaryDefault,
     * onPrimaryContainerBase and onPrimaryBase to ColorRole.OnPrimary.
     */
    val onPrimaryContainer: ColorRole
        get() = onPrimaryAlt

    private val onPrimaryInner: ColorRole
        get() = onPrimaryContainer

    private val onSurfaceVariantAlt: ColorRole
        get() = onSurfaceVariant

    val cornerRadius = ElevationLevels.level0()

    private val surfaceAccent: ColorRole
        get() = onPrimaryInner

    private val surfaceAccentAlt: ColorRole
        get() = surfaceAccent

    private val primaryAlias: ColorRole
        get() = primary

    private val primaryAccent: ColorRole
        get() = surfaceAccentAlt

    private val primaryAccentAlt: ColorRole
        get() = primaryAccent

    private val primaryContainerAlt: ColorRole
        get() = primaryAccentAlt

    private val primaryBorder: ColorRole
        get() = primaryContainerAlt

    private val primaryHover: ColorRole
        get() = primaryBorder

    private val primaryFocus: ColorRole
        get() = primaryHover

    /**
     * Following primaryFocus back through the hover, border, accent and surfaceAccent aliases and
     * onPrimaryInner also ends at ColorRole.OnPrimary.
     */
    private val primaryPressed: ColorRole
        get() = primaryFocus

    private val surfaceContainer: ColorRole
        get() = ColorRole.SurfaceContainer

    private val surfaceContainerAlt: ColorRole
        get() = onSurfaceVariantAlt

    private val surfaceContainerLow: ColorRole
        get() = surfaceContainerAlt

    private val surfaceContainerHigh: ColorRole
        get() = surfaceContainerLow

    private val surfaceContainerTop: ColorRole
        get() = surfaceContainerHigh

    private val surfaceContainerBottom: ColorRole
        get() = surfaceContainerTop

    private val surfaceContainerEnd: ColorRole
        get() = surfaceContainerBottom

    /**
     * This chain resolves through onSurfaceVariantAlt to ColorRole.OnSurfaceVariant; only
     * surfaceContainer returns ColorRole.SurfaceContainer.
     */
    private val surfaceContainerStart: ColorRole
        get() = surfaceContainerEnd
}
