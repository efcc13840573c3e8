/*
 * Gives Java callers static access to Kotlin's empty read-only list.
 */
package unnamed

object CollectionUtils {
    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    @JvmStatic
    fun <T> empty(): List<T> = kotlin.collections.emptyList()
}
