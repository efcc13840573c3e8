/*
 * Adds nothing to BaseWindowLayoutAdapter; it passes both arguments through and stays open.
 */
package unnamed

import androidx.window.extensions.layout.WindowLayoutComponent

internal open class WindowLayoutComponentAdapter(
    component: WindowLayoutComponent,
    adapter: WindowLayoutListenerAdapter
) : BaseWindowLayoutAdapter(component, adapter)
