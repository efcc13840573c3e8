/*
 * Declares a single lookup returning the current value held under a CompositionValueKey.
 */
package unnamed

interface CurrentValueReader {
    fun <T> readCurrentValue(local: CompositionValueKey<T>): T
}
