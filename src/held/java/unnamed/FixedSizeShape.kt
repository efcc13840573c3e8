package unnamed

// Builds the outline of the wrapped shape at fixedSize, whatever size is requested
class FixedSizeShape(val originalShape: OutlineShape, val fixedSize: Long) : OutlineShape {
    /**
     * The requested size is ignored; layoutDirection and density are passed through.
     */
    override fun createOutline(
        size: Long,
        layoutDirection: LayoutDirectionKind,
        density: DensityInfo
    ) = originalShape.createOutline(fixedSize, layoutDirection, density)
}
