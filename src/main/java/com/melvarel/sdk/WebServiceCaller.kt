/*
 * Runs a web request off the main thread and hands its result back: the call runs on the IO
 * dispatcher, then handleResult runs in the MainScope coroutine with the given callback.
 */
package com.melvarel.sdk

import android.content.Context
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class WebServiceCaller {
 fun execute(
        endPoint: String,
        method: String,
        content: String,
        origin: String,
        params: String,
        deviceId: String,
        context: Context,
        callback: SMCallback,
    ) {
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context : CoroutineContext, exception: Throwable) {
                SMLog.e("SM_SDK", "Error executing the request", exception)
            }
        }
        MainScope().launch(exceptionHandler) {
            // The getter builds a new instance on each read, so one instance is kept for both
            // performCall and handleResult.
            val webServiceSyncCaller = webServiceSyncCaller

            val asyncResult = async(dispatcher) {
                webServiceSyncCaller.performCall(endPoint, method, content, origin, params, deviceId, context.applicationContext)
            }

            try {
                // A failure in performCall is rethrown here and skips handleResult; because async
                // is a child of this launch, the failure also fails the launched job, which
                // reaches exceptionHandler.
                val sdkResult = asyncResult.await()
                webServiceSyncCaller.handleResult(sdkResult, callback)
            } catch (e: Exception) {
                SMLog.e("SM_SDK", "Error managing the result of the request", e)
            }
        }
    }


    val sMManager: SMManager
        get() = SMManager.getInstance()

    val webServiceSyncCaller: WebServiceSyncCaller
        get() = WebServiceSyncCaller()

    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
}
