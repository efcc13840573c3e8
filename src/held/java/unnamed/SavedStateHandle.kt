/*
 * Keeps string-keyed values in a map that state flows can mirror. get prefers a non-null value
 * from savedStateFlows, while set and remove keep the map and any existing flows in step.
 * savedStateProvider turns the current contents into a Bundle when a save is requested.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Key-value state that is written into a [Bundle] through [savedStateProvider].
 */
public class SavedStateHandle(
  initialState: Map<String, Any?> = emptyMap()
) {
  private val values: MutableMap<String, Any?> = initialState.toMutableMap()
  private val savedStateProviders =
    mutableMapOf<String, SavedStateRegistry.SavedStateProvider>()
  private val stateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

  private val savedStateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()

  public val savedStateProvider: SavedStateRegistry.SavedStateProvider =
    SavedStateRegistry.SavedStateProvider { saveState() }

  /**
   * If a flow exists but holds null, the lookup falls through to the plain map and returns
   * values[key].
   */
  public operator fun <T> get(key: String): T? {
    try {
      @Suppress("UNCHECKED_CAST")
      (savedStateFlows.get(key) as MutableStateFlow<T>?)?.value?.let {
        return it
      }
      @Suppress("UNCHECKED_CAST")
      return values.get(key) as T?
    } catch (e: ClassCastException) {
      // A value of an unexpected type is dropped
      remove<T>(key)
      // remove has already cleared the key from the map and from both flow maps, so later reads
      // return null as well.
      return null
    }
  }

  public fun <T> remove(key: String): T? {
    @Suppress("UNCHECKED_CAST")
    val value = values.remove(key) as T?
    stateFlows.remove(key)
    savedStateFlows.remove(key)
    return value
  }

  public operator fun <T> set(key: String, value: T?) {
    values.put(key, value)
    stateFlows.get(key)?.let { it.value = value }
    savedStateFlows.get(key)?.let { it.value = value }
  }

  private fun SavedStateHandle.saveState(): Bundle {
    // Flow values and provider results are written back through set before the bundle is built, so
    // the bundle holds their latest values. toMap makes each loop iterate over a copy of the map.
    savedStateFlows.toMap().forEach { (k, v) -> set(k, v.value) }
    savedStateProviders.toMap().forEach { (k, v) -> set(k, v.saveState()) }
    val bundle =
      bundleOf(*values.map { (k, v) -> k to v }.toTypedArray())
    validateBundle(bundle)
    return bundle
  }
}
