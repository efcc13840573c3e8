/*
 * Factory lambda that creates a new RowScopeBuilder each time it is invoked.
 */
package unnamed

public object RowScopeConstructor : () -> RowScopeBuilder {
    override fun invoke(): RowScopeBuilder = RowScopeBuilder()
}
