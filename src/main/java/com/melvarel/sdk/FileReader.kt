/*
 * Reads one Java-serialized object from an app-private file, either directly through executeRead
 * or in the background through execute. executeRead returns null for a missing or empty file,
 * otherwise deserializes a single object and closes both streams. execute runs that read on the IO
 * dispatcher, then passes the object to the callback, or null when the read failed and was logged.
 */
package com.melvarel.sdk

import android.content.Context
import java.io.FileInputStream
import java.io.ObjectInput
import java.io.ObjectInputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class FileReader {

    val sMManager: SMManager
        get() = SMManager.getInstance()

    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    @Throws(Exception::class, OutOfMemoryError::class)
    fun executeRead(context: Context, fileName: String?): Any? {
        // Resolves the name inside the app's private files directory.
        val file = context.getFileStreamPath(fileName)
        // Skipping zero-length files matters because ObjectInputStream reads a stream header on
        // construction and would throw on an empty file.
        if (file != null && file.exists() && file.length() > 0) {
            val fileInputStream = context.openFileInput(fileName)
            try {
                val objectInput = getObjectInput(fileInputStream)
                try {
                    return objectInput.readObject()
                } finally {
                    objectInput.close()
                }
            } finally {
                fileInputStream.close()
            }
        }
        return null
    }

    @Throws(Exception::class)
    fun getObjectInput(fileInputStream: FileInputStream?): ObjectInput {
        return ObjectInputStream(fileInputStream)
    }

    fun execute(context: Context, fileName: String, callback: GlobalCallback?) {
        val handler = CoroutineExceptionHandler { _, exception ->
            SMLog.e("SM_SDK", "Error reading the file '$fileName'", exception)
        }

        GlobalScope.launch(handler) {
            val readTask = async(dispatcher) {
                executeRead(context, fileName)
            }

            // Stays null when the read throws, so the callback receives null in that case.
            var result: Any? = null
            try {
                result = readTask.await()
            } catch (error: OutOfMemoryError) {
                SMLog.e("SM_SDK", "File too big", error)
            } catch (ex: Exception) {
                SMLog.e("SM_SDK", "Error managing the file '$fileName'", ex)
            }

            callback?.onAfterProcess(result)
        }
    }

}
