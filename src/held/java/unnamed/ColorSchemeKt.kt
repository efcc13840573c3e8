/*
 * Assembles a Glance color scheme from twenty-seven color providers by passing them straight into
 * GlanceColorSchemeImpl.
 */
package unnamed

/**
 * Every argument is passed positionally in declaration order. All of them share the ColorProvider
 * type, so a reordered call would still compile. The error group's order (error, errorContainer,
 * onError, onErrorContainer) must therefore be kept exactly as written.
 */
internal fun colorScheme(
    primary: ColorProvider,
    onPrimary: ColorProvider,
    primaryContainer: ColorProvider,
    onPrimaryContainer: ColorProvider,
    secondary: ColorProvider,
    onSecondary: ColorProvider,
    secondaryContainer: ColorProvider,
    onSecondaryContainer: ColorProvider,
    tertiary: ColorProvider,
    onTertiary: ColorProvider,
    tertiaryContainer: ColorProvider,
    onTertiaryContainer: ColorProvider,
    error: ColorProvider,
    errorContainer: ColorProvider,
    onError: ColorProvider,
    onErrorContainer: ColorProvider,
    background: ColorProvider,
    onBackground: ColorProvider,
    surface: ColorProvider,
    onSurface: ColorProvider,
    surfaceVariant: ColorProvider,
    onSurfaceVariant: ColorProvider,
    outline: ColorProvider,
    inverseOnSurface: ColorProvider,
    inverseSurface: ColorProvider,
    inversePrimary: ColorProvider,
    widgetBackground: ColorProvider
): GlanceColorScheme =
    GlanceColorSchemeImpl(
        primary, onPrimary, primaryContainer, onPrimaryContainer, secondary,
        onSecondary, secondaryContainer, onSecondaryContainer, tertiary,
        onTertiary, tertiaryContainer, onTertiaryContainer, error,
        errorContainer, onError, onErrorContainer, background, onBackground,
        surface, onSurface, surfaceVariant, onSurfaceVariant, outline,
        inverseOnSurface, inverseSurface, inversePrimary, widgetBackground
    )
