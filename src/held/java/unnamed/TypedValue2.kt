/*
 * Describes a typed value with its adapter; priority defaults to zero.
 */
package unnamed

interface TypedValue2<T> {
    fun type(): pi8<T>

    val adapter: TypedValueAdapters.Adapter<T>

    val priority: Int
        get() = 0
}
