/*
 * Writes decoded PDF bytes to the public Downloads folder and opens a URI with a PDF viewer.
 * saveToFile uses MediaStore from Android 10 (Q) onward and a plain file before that, returning
 * null on any failure.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import java.io.File

/** Saves the PDF a web page hands over (base64) to the Downloads folder and opens it. */
object PdfHelper {

    /** The saved file's URI, or null when the data is not base64 or the file cannot be written. */
    fun saveToFile(context: Context, base64Data: String, fileName: String): Uri? = try {
        // substringAfter returns the whole string when "base64," is absent, so both a data URL and
        // bare base64 are accepted. Malformed base64 throws and lands in the catch.
        val bytes = Base64.decode(base64Data.substringAfter("base64,"), Base64.DEFAULT)
        if (bytes.isEmpty() || fileName.isBlank()) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            // A null insert makes the whole result null.
            context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)?.also { uri ->
                context.contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
            }
        } else {
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            directory.mkdirs()
            val file = File(directory, fileName)
            // An existing file with the same name is overwritten.
            file.writeBytes(bytes)
            Uri.fromFile(file)
        }
    } catch (e: Exception) {
        Logger.error(e, "Unable to save pdf")
        null
    }

    fun openPdf(activity: Activity, uri: Uri) {
        try {
            // The read grant lets the viewer app open a content URI that it does not own.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: ActivityNotFoundException) {
            // Without a PDF viewer the failure is only logged.
            Logger.error(e, "No app to open pdf")
        }
    }
}
