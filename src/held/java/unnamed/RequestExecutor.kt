package unnamed

import android.view.View

/**
 * Executes an [ExecutionRequest] and exposes the view it works on.
 */
interface RequestExecutor {
    fun getView(): View
    /**
     * Suspends until the request finishes; the result is untyped and may be null.
     */
    suspend fun execute(request: ExecutionRequest): Any?
}
