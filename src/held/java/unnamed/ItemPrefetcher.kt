/*
 * Contract for scheduling a prefetch of the item at an index and returning its handle.
 */
package unnamed

interface ItemPrefetcher {
    fun schedulePrefetch(index: Int, onPrefetchFinished: ((Any) -> Unit)? = null): PrefetchState.Handle
}
