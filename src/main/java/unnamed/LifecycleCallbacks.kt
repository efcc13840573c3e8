/*
 * Lifecycle hooks with no-op defaults, so implementers override only the ones they need.
 */
package unnamed

internal interface LifecycleCallbacks {
  fun onStart() = Unit

  fun onStop() = Unit

  fun onReset() = Unit
}
