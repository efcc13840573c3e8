/*
 * Subclasses must supply a state key, a nullable saved Bundle and a StateHolder.
 */
package unnamed

import android.os.Bundle

abstract class StateBundleHolder : StateKeyOwner() {
    abstract override val stateKey: Modifier2
    abstract val savedState: Bundle?
    abstract val stateHolder: StateHolder
}
