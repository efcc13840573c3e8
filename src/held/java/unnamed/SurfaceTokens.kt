/*
 * Holds surface color roles and paddings; most roles are aliases chaining back to OnSurface or
 * Primary.
 */
package unnamed

object SurfaceTokens {
    val onSurface = ColorRole.OnSurface
    val onSurfaceDefault = onSurface
    val smallPadding = DpUnit(20.0f)
    internal val primary = ColorRole.Primary
    internal val primaryAccent = primary
    val primaryContainer = primaryAccent
    internal val primaryContainerAlt = primaryContainer
    val largePadding = DpUnit(40.0f)
    internal val onSurfaceMuted = onSurfaceDefault
    internal val onSurfaceLabel = onSurfaceMuted
    val onSurfaceVariant = ColorRole.OnSurfaceVariant
    /**
     * Each alias reads an earlier property, so moving one above its source would read it
     * uninitialized.
     */
    internal val onSurfaceHint = onSurfaceLabel
}
