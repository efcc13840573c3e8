/*
 * componentName() always throws a NullPointerException and never returns a ComponentName.
 */
package unnamed

import android.content.ComponentName

class ComponentNameProvider : ComponentNameSource {
    fun componentName(): ComponentName {
        throw NullPointerException()
    }
}
