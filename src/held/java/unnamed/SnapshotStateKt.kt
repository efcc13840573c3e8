package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Elements are copied once; later changes to the source collection are not reflected.
 */
fun <T> Collection<T>.toMutableStateList(): SnapshotStateList<T> {
    return SnapshotStateList<T>().also { it.addAll(this) }
}

fun <T> mutableStateListOf(): SnapshotStateList<T> {
    return SnapshotStateList()
}

fun <T> mutableStateListOf(vararg elements: T): SnapshotStateList<T> {
    // With no arguments this returns an empty list, like the overload above.
    return SnapshotStateList<T>().also { it.addAll(elements.toList()) }
}

fun <K, V> mutableStateMapOf(): SnapshotStateMap<K, V> {
    return SnapshotStateMap()
}

/**
 * With the default structural policy, writing a value equal (==) to the current one is not treated
 * as a change.
 */
fun <T> mutableStateOf(
    value: T,
    policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy()
): MutableState<T> {
    return createSnapshotMutableState(value, policy)
}

/**
 * Remembers a [State] holding [value] and sets it to the latest [value] on every
 * recomposition, so that long-lived lambdas and effects always read the current value.
 */
@Composable
fun <T> rememberUpdatedState(value: T): State<T> =
    remember { mutableStateOf(value) }.apply { this.value = value }
