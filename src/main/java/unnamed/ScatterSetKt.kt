package unnamed

import androidx.collection.MutableScatterSet
import androidx.collection.ScatterSet

/**
 * This one instance backs every emptyScatterSet call, and it is only handed out as a read-only
 * ScatterSet.
 */
private val emptySet: MutableScatterSet<Any> = MutableScatterSet(0)

/** Returns an empty, read-only [ScatterSet]. */
@Suppress("UNCHECKED_CAST")
fun <E> emptyScatterSet(): ScatterSet<E> = emptySet as ScatterSet<E>

/** Returns a new [MutableScatterSet]. */
inline fun <E> mutableScatterSet(): MutableScatterSet<E> = MutableScatterSet()

/** Returns a new [MutableScatterSet] with only [element1] and [element2] in it. */
inline fun <E> scatterSetOf(element1: E, element2: E): MutableScatterSet<E> =
    MutableScatterSet<E>(2).apply {
        // The initial capacity of 2 fits both elements, and equal elements leave a single entry.
        add(element1)
        add(element2)
    }
