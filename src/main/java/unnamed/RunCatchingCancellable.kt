package unnamed

import kotlin.coroutines.cancellation.CancellationException

/** Like runCatching, but a coroutine cancellation is thrown on instead of becoming a failure. */
inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
