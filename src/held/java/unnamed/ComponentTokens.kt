/*
 * Holds a flat set of design tokens: raw color role, shape or typography constants, dp sizes
 * converted by dpToFloat, and aliases that read an earlier token of this same object.
 */
package unnamed

// Color, shape, typography and size tokens of a component.
internal object ComponentTokens {

    val surfaceContainerHighest = ColorRole.SurfaceContainerHighest

    val size256 = dpToFloat(256f)

    val bodyLargeStyle = TypographyKeyToken.BodyLarge

    val onPrimary = ColorRole.OnPrimary

    val primary = ColorRole.Primary

    val cornerFull = ShapeKeyToken.CornerFull

    val size8 = dpToFloat(8f)

    /**
     * Aliases are read during object initialization in declaration order, so each must stay below
     * the token it copies or it would see an uninitialized value.
     */
    val primaryTint = primary

    val cornerShapeFull = cornerFull

    val size48 = dpToFloat(48f)

    /**
     * Resolves through primaryTint to ColorRole.Primary.
     */
    val containerTint = primaryTint

    val size2 = dpToFloat(2f)

    val cornerShapeAlias = cornerShapeFull

    val onSurface = ColorRole.OnSurface

    val surfaceContainerHigh = ColorRole.SurfaceContainerHigh

    val defaultFloat = ElevationLevels.level2

    val cornerExtraLarge = ShapeKeyToken.CornerExtraLarge

    val onSurfaceVariant = ColorRole.OnSurfaceVariant

    val labelMediumStyle = TypographyKeyToken.LabelMedium

    val cornerSmall = ShapeKeyToken.CornerSmall

    val size38 = dpToFloat(38f)

    val size216 = dpToFloat(216f)

    val titleMediumStyle = TypographyKeyToken.TitleMedium

    val outline = ColorRole.Outline

    val hairlineWidth = dpToFloat(1f)

    val tertiaryContainer = ColorRole.TertiaryContainer

    val onTertiaryContainer = ColorRole.OnTertiaryContainer

    /**
     * This starts an alias chain in which onTertiary, onTertiaryText and onTertiaryIcon all
     * resolve to ColorRole.OnTertiaryContainer.
     */
    val onTertiary = onTertiaryContainer

    val onTertiaryText = onTertiary

    val onTertiaryIcon = onTertiaryText

    val onSurfaceVariantText = onSurfaceVariant

    val onSurfaceVariantIcon = onSurfaceVariantText

    val onSurfaceVariantLabel = onSurfaceVariantIcon

    /**
     * End of a chain of four names, all resolving to ColorRole.OnSurfaceVariant.
     */
    val onSurfaceVariantSupport = onSurfaceVariantLabel

    val dialogMinHeight = dpToFloat(80f)

    val size52 = dpToFloat(52f)

    val size114 = dpToFloat(114f)

    /**
     * Same 80 dp as dialogMinHeight, but the two are separate values and can be changed
     * independently.
     */
    val dialogHeight = dpToFloat(80f)

    val cornerSmallAlias = cornerSmall

    val size96 = dpToFloat(96f)

    val displayLargeStyle = TypographyKeyToken.DisplayLarge

    val primaryContainer = ColorRole.PrimaryContainer

    val onPrimaryContainer = ColorRole.OnPrimaryContainer

    val onPrimaryContainerText = onPrimaryContainer

    val onPrimaryContainerIcon = onPrimaryContainerText

    val onPrimaryContainerLabel = onPrimaryContainerIcon

    val onSurfaceAlias = onSurface

    val displayLargeAlias = displayLargeStyle

    val surfaceContainerHighestAlias = surfaceContainerHighest

    val onSurfaceText = onSurfaceAlias

    val onSurfaceIcon = onSurfaceText

    val onSurfaceLabel = onSurfaceIcon

    /**
     * Four hops from onSurface, so every name in this chain yields ColorRole.OnSurface.
     */
    val onSurfaceSupport = onSurfaceLabel

}
