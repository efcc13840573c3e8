/*
 * Acts as the singleton default dispatcher that cannot be closed. Limiting requests at or above
 * DEFAULT_PARALLELISM_MIN return namedDispatcher(name) and smaller ones get the superclass's
 * limited view.
 */
package unnamed

internal object DefaultDispatcher : SchedulerCoroutineDispatcher(
    DEFAULT_PARALLELISM_MIN, MAX_POOL_SIZE, IDLE_WORKER_KEEP_ALIVE_NS, DEFAULT_SCHEDULER_NAME
) {
    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        parallelism.checkParallelism()
        return if (parallelism >= DEFAULT_PARALLELISM_MIN) {
            namedDispatcher(name)
        } else {
            super.limitedParallelism(parallelism, name)
        }
    }

    override fun toString(): String = "Dispatchers.Default"

    override fun close(): Unit = throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
}
