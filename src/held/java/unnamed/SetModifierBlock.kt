/*
 * Applies a WidgetModifier to a RowScopeBuilder; GlanceRow hands it to NodeUpdater.set.
 */
package unnamed

public object SetModifierBlock : (RowScopeBuilder, WidgetModifier) -> Unit {
    override fun invoke(row: RowScopeBuilder, modifier: WidgetModifier) {
        row.setModifier(modifier)
    }
}
