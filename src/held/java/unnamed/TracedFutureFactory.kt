/*
 * Runs a block on an executor inside an optional trace section and exposes the outcome as an
 * Operation: a LiveData that starts at IN_PROGRESS and then gets SUCCESS or FAILURE posted, plus a
 * future completed to match.
 */
package unnamed

import java.util.concurrent.Executor

fun createTracedFuture(
    tracer: Tracer,
    label: String,
    executor: Executor,
    block: () -> Unit
): Operation {
    val resultLiveData = MutableLiveData<Operation.State>(Operation.IN_PROGRESS)

    val tracedFuture: Operation = OperationImpl(
        resultLiveData,
        CallbackToFutureAdapter.getFuture { completer ->
            executeTraced(executor, tracer, label, block, resultLiveData, completer)
        },
    )
    return tracedFuture
}

private fun executeTraced(
    executor: Executor,
    tracer: Tracer,
    label: String,
    block: () -> Unit,
    resultLiveData: MutableLiveData<Operation.State>,
    completer: CallbackToFutureAdapter.Completer<Operation.State.SUCCESS>
) {
    executor.execute {
        runTraced(tracer, label, block, resultLiveData, completer)
    }
}

private fun runTraced(
    tracer: Tracer,
    label: String,
    block: () -> Unit,
    resultLiveData: MutableLiveData<Operation.State>,
    completer: CallbackToFutureAdapter.Completer<Operation.State.SUCCESS>
) {
    // Tracing state is read once, so endSection runs only when beginSection did.
    val isEnabled: Boolean = tracer.isEnabled()
    try {
        if (isEnabled) tracer.beginSection(label)
        try {
            block()
            val result = Operation.SUCCESS
            resultLiveData.postValue(result)
            completer.set(result)
        } catch (e: Throwable) {
            val failure = Operation.State.FAILURE(e)
            resultLiveData.postValue(failure)
            completer.setException(e)
        }
    } finally {
        if (isEnabled) tracer.endSection()
    }
}
