/*
 * Applies a boxed horizontal alignment to a RowScopeBuilder by passing its unwrapped value to
 * setHorizontalAlignment.
 */
package unnamed

public object SetHorizontalAlignmentBlock : (RowScopeBuilder, GlanceAlignment.GlanceHorizontal) -> Unit {
    override fun invoke(row: RowScopeBuilder, alignment: GlanceAlignment.GlanceHorizontal) {
        row.setHorizontalAlignment(alignment.value())
    }
}
