/*
 * Implements ComponentNameSource, but reading either property always throws NullPointerException.
 */
package unnamed

import android.content.ComponentName

class ComponentRef : ComponentNameSource {
    override val packageName: String
        get() {
            throw NullPointerException()
        }

    override val componentName: ComponentName
        get() {
            throw NullPointerException()
        }
}
