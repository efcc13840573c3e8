package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.CancellationSignal
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("ObsoleteSdkInt")
public interface CredentialProvider {
    public companion object {
        /**
         * Creates a [CredentialProvider] with the given context.
         */
        public fun create(context: Context): CredentialProvider = ut3(context)
    }

    /**
     * Creates a credential from the provided create credential request, suspending until
     * [executeCreateRequest] calls back with a [zs6] or a [vs6].
     *
     * @param [request] the request to create the credential
     *
     * @return the data of the registered credential.
     *
     * @throws vs6 if a failure occurs during the operation
     */
    public suspend fun createCredential(context: Context, request: ys6): zs6 =
        suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            // Cancelling the coroutine cancels the signal passed to executeCreateRequest, so the
            // pending request is told to stop.
            continuation.invokeOnCancellation { cancellationSignal.cancel() }
            // Runnable::run invokes the callback directly on the thread that delivers it, with no
            // hop to another executor.
            executeCreateRequest(
                context,
                request,
                cancellationSignal,
                Runnable::run,
                object : tt3<zs6, vs6> {
                    override fun onResult(result: zs6) {
                        // Resuming a continuation twice throws. Checking isActive drops a result
                        // that arrives after cancellation or after the other callback already
                        // resumed.
                        if (continuation.isActive) {
                            continuation.resumeWith(Result.success(result))
                        }
                    }

                    override fun onError(e: vs6) {
                        // Same guard as onResult; a late failure after cancellation is ignored
                        // rather than rethrown.
                        if (continuation.isActive) {
                            continuation.resumeWith(Result.failure(e))
                        }
                    }
                },
            )
        }

    /**
     * Creates a credential from the provided create credential request. Calls back with
     * a [zs6] or a [vs6] on a successful or a failure response
     * respectively.
     *
     * @param [request] the request to create the credential
     * @param [cancellationSignal] an optional signal that allows you to cancel the call
     * @param [executor] the executor for the callback
     * @param [callback] the callback invoked when the request succeeds or fails
     */
    public fun executeCreateRequest(
        context: Context,
        request: ys6,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: tt3<zs6, vs6>,
    )

    /**
     * Gets a credential for the given [zr3], suspending until [executeGetRequest]
     * calls back with a [as3] or a [vr3].
     *
     * @param [request] the request to get the credential
     *
     * @return the [as3] of the selected credential.
     *
     * @throws vr3 if a failure occurs during the operation
     */
    public suspend fun getCredential(context: Context, request: zr3): as3 =
        suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            // Cancelling the coroutine also cancels the in-flight get request.
            continuation.invokeOnCancellation { cancellationSignal.cancel() }
            // The callback runs on the delivering thread, as in createCredential.
            executeGetRequest(
                context,
                request,
                cancellationSignal,
                Runnable::run,
                object : tt3<as3, vr3> {
                    override fun onResult(result: as3) {
                        // Guards against resuming after cancellation or a second callback.
                        if (continuation.isActive) {
                            continuation.resumeWith(Result.success(result))
                        }
                    }

                    override fun onError(e: vr3) {
                        // A failure arriving after cancellation is dropped.
                        if (continuation.isActive) {
                            continuation.resumeWith(Result.failure(e))
                        }
                    }
                },
            )
        }

    /**
     * Gets a credential for the given [zr3]. Calls back with a [as3] or a [vr3]
     * on a successful or a failure response respectively.
     *
     * @param [request] the request to get the credential
     * @param [cancellationSignal] an optional signal that allows you to cancel the call
     * @param [executor] the executor for the callback
     * @param [callback] the callback invoked when the request succeeds or fails
     */
    public fun executeGetRequest(
        context: Context,
        request: zr3,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: tt3<as3, vr3>,
    )
}
