/*
 * Defines one shared color scheme in which each role is supplied by passing a color resource from
 * GlanceColorResources to colorProvider. Because it is a Kotlin object, it is built once on first
 * access, and all callers then share the same provider instances.
 */
package unnamed

/**
 * Each role maps to the resource with the matching name. The three inverse roles are the
 * exception: their resource names put Inverse last, so inverseOnSurface uses
 * glance_colorOnSurfaceInverse. Arguments are passed by name, so their order here need not match
 * the constructor (for example, error, errorContainer, onError). To add a role, add its resource
 * to GlanceColorResources and a named argument here.
 */
object GlanceColors : GlanceColorScheme(
    primary = colorProvider(GlanceColorResources.glance_colorPrimary),
    onPrimary = colorProvider(GlanceColorResources.glance_colorOnPrimary),
    primaryContainer = colorProvider(GlanceColorResources.glance_colorPrimaryContainer),
    onPrimaryContainer = colorProvider(GlanceColorResources.glance_colorOnPrimaryContainer),
    secondary = colorProvider(GlanceColorResources.glance_colorSecondary),
    onSecondary = colorProvider(GlanceColorResources.glance_colorOnSecondary),
    secondaryContainer = colorProvider(GlanceColorResources.glance_colorSecondaryContainer),
    onSecondaryContainer = colorProvider(GlanceColorResources.glance_colorOnSecondaryContainer),
    tertiary = colorProvider(GlanceColorResources.glance_colorTertiary),
    onTertiary = colorProvider(GlanceColorResources.glance_colorOnTertiary),
    tertiaryContainer = colorProvider(GlanceColorResources.glance_colorTertiaryContainer),
    onTertiaryContainer = colorProvider(GlanceColorResources.glance_colorOnTertiaryContainer),
    error = colorProvider(GlanceColorResources.glance_colorError),
    errorContainer = colorProvider(GlanceColorResources.glance_colorErrorContainer),
    onError = colorProvider(GlanceColorResources.glance_colorOnError),
    onErrorContainer = colorProvider(GlanceColorResources.glance_colorOnErrorContainer),
    background = colorProvider(GlanceColorResources.glance_colorBackground),
    onBackground = colorProvider(GlanceColorResources.glance_colorOnBackground),
    surface = colorProvider(GlanceColorResources.glance_colorSurface),
    onSurface = colorProvider(GlanceColorResources.glance_colorOnSurface),
    surfaceVariant = colorProvider(GlanceColorResources.glance_colorSurfaceVariant),
    onSurfaceVariant = colorProvider(GlanceColorResources.glance_colorOnSurfaceVariant),
    outline = colorProvider(GlanceColorResources.glance_colorOutline),
    inverseOnSurface = colorProvider(GlanceColorResources.glance_colorOnSurfaceInverse),
    inverseSurface = colorProvider(GlanceColorResources.glance_colorSurfaceInverse),
    inversePrimary = colorProvider(GlanceColorResources.glance_colorPrimaryInverse),
    widgetBackground = colorProvider(GlanceColorResources.glance_colorWidgetBackground),
)
