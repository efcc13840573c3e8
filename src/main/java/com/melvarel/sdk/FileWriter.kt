/*
 * Serializes an object into an app-private file in the background: execute starts a coroutine on
 * the IO dispatcher and returns at once, and executeWrite does the blocking work. Errors are only
 * logged, so callers get no sign of success or failure.
 */
package com.melvarel.sdk

import android.content.Context
import java.io.FileOutputStream
import java.io.ObjectOutput
import java.io.ObjectOutputStream
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FileWriter {

    fun getObjectOutput(fileOutputStream: FileOutputStream?): ObjectOutput {
        return ObjectOutputStream(fileOutputStream)
    }

    fun execute(context: Context, fileName: String, content: Any) {
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context : CoroutineContext, exception: Throwable) {
                SMLog.e("SM_SDK", "Error writing the file '$fileName'", exception)
            }
        }
        // Any Exception is caught inside, so the handler only sees other Throwables, such as
        // Errors.
        MainScope().launch(dispatcher + exceptionHandler) {
            try {
                executeWrite(context, fileName, content)
            } catch (e: Exception) {
                SMLog.e("SM_SDK", "Error writing the file '$fileName'", e)
            }
        }
    }

    fun executeWrite(context: Context, fileName: String, content: Any) {
        // MODE_PRIVATE replaces any existing file with this name.
        val fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
        fileOutputStream.use {
            val objectOutput = getObjectOutput(fileOutputStream)
            try {
                // Uses Java serialization, so content that is not Serializable throws here and is
                // logged by execute.
                objectOutput.writeObject(content)
            } finally {
                objectOutput.close()
            }
        }
    }

    val sMManager: SMManager
        get() = SMManager.getInstance()

    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
}
