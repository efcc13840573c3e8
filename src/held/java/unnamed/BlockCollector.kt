package unnamed

/**
 * A collector exposing its scope and running suspending blocks on its receivers.
 */
interface BlockCollector<T> : Collector {

    /**
     * Scope exposed by this collector, apart from the receivers passed to the suspending blocks
     * below.
     */
    val coroutineScope: CollectorScope

    /**
     * Runs the given suspending block with an [ExclusiveBlockScope] as receiver.
     */
    suspend fun runExclusive(block: suspend ExclusiveBlockScope<T>.() -> Unit)

    /**
     * Runs the given suspending block with a [Loader] as receiver and returns its result.
     */
    suspend fun <R> runWithTemporaryState(
        block: suspend Loader<T>.(hasUserInput: Boolean) -> R,
    ): R
}
