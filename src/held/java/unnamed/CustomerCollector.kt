/*
 * For every customer event, logs the current thread and launches CustomerChangeHandler on the
 * Default dispatcher, returning without waiting for it.
 */
package unnamed

class CustomerCollector<T>(private val viewModel: HomepageViewModel) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        Logger.log("CustomerSubject event on thread ${Thread.currentThread().name}")
        coroutineScopeOf(CoroutineDispatchers.Default).launchCoroutine {
            CustomerChangeHandler(viewModel).handle()
        }
    }
}
