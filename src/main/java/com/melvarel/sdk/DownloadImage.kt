/*
 * Downloads a bitmap off the main thread and hands it to a callback. execute starts a coroutine in
 * GlobalScope, runs DownloadTask.downloadBitmap on the IO dispatcher, awaits it and passes the
 * result to delegate.onAfterDownload, logging failures under the "SM_SDK" tag.
 */
package com.melvarel.sdk

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DownloadImage {

    val sMManager: SMManager
        get() = SMManager.getInstance()

    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * Each access constructs a fresh DownloadTask, so every call to execute uses its own instance.
     */
    val downloadTask: DownloadTask
        get() = DownloadTask()

    fun execute(url: String, delegate: AfterDownload) {
        val handler = CoroutineExceptionHandler { _, exception ->
            SMLog.e("SM_SDK", "Error downloading the image", exception)
        }

        GlobalScope.launch(handler) {
            val downloadedImage = async(dispatcher) {
                downloadTask.downloadBitmap(url)
            }

            // await rethrows a download failure here, so failures of both the download and the
            // delegate reach this catch.
            try {
                delegate.onAfterDownload(downloadedImage.await())
            } catch (exception: Exception) {
                SMLog.e("SM_SDK", "Error managing the image", exception)
            }
        }
    }

}
