/*
 * Applies a boxed vertical alignment to a RowScopeBuilder through setVerticalAlignment with the
 * unwrapped value.
 */
package unnamed

public object SetVerticalAlignmentBlock : (RowScopeBuilder, GlanceAlignment.GlanceVertical) -> Unit {
    override fun invoke(row: RowScopeBuilder, alignment: GlanceAlignment.GlanceVertical) {
        row.setVerticalAlignment(alignment.value())
    }
}
