/*
 * Declares the callbacks through which instance insertions, removals, releases and deactivations,
 * scope enter, exit and dispose, and deferred effects are reported.
 */
package unnamed

import androidx.compose.runtime.g

internal interface ApplierChangeSink {
    fun onInstanceInserted(instance: Callback)

    fun onInstanceRemoved(instance: Callback)

    fun scheduleEffect(effect: () -> Unit)

    fun onScopeEnter(scope: g)

    fun onScopeExit(scope: g)

    fun onScopeDispose(scope: g)

    fun onInstanceReleased(instance: LifecycleInstance)

    fun onInstanceDeactivated(instance: LifecycleInstance)
}
