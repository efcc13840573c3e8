package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy

/** Describes CompositionLocal's value which will be provided. Can be either static or dynamic. */
class CompositionLocalValue<T : Any>(
    val compositionLocal: CompositionLocal<T>,
    val value: T?,
    private val explicitNull: Boolean,
    val mutationPolicy: SnapshotMutationPolicy<T>?,
    val state: MutableState<T>?,
    val compute: (CurrentValueReader.() -> T)?,
    val isDynamic: Boolean
) {
    /** Whether this value should be consumed or not */
    var isPending: Boolean = true
        private set

    /**
     * Only a plain value or an explicit null counts as static. A state-backed or dynamic value
     * never does.
     */
    val isStaticValue: Boolean
        get() = (explicitNull || value != null) && !isDynamic

    /**
     * Precedence is explicit null, then state, then value. A value with none of these throws.
     */
    fun getEffectiveValue(): T? =
        when {
            explicitNull -> null
            state != null -> state.value
            value != null -> value
            else -> error("Unexpected form of a provided value")
        }

    /**
     * Returns the same instance, so the call can be chained.
     */
    fun consume(): CompositionLocalValue<T> = this.also { it.isPending = false }
}
