/*
 * Maps a call id and attachment name to the file cacheDir/<callId>/<URL-encoded name>. Every
 * lookup returns null until cacheDir is set.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID

object CallAttachmentFiles {

    @JvmField
    val TAG: String = CallAttachmentFiles::class.java.name

    @JvmField
    var cacheDir: File? = null

    @JvmStatic
    @Throws(IOException::class)
    fun getAttachmentFile(callId: UUID, attachmentName: String?, create: Boolean): File? {
        val callDir = getCallDirectory(callId, create) ?: return null
        return try {
            // Encoding turns the name into one path segment, so a name like "a/b" becomes the file
            // name "a%2Fb".
            val encodedName = URLEncoder.encode(attachmentName, "UTF-8")
            File(callDir, encodedName)
        } catch (ex: UnsupportedEncodingException) {
            null
        }
    }

    @JvmStatic
    fun getCallDirectory(callId: UUID, create: Boolean): File? {
        val cacheDir = cacheDir ?: return null
        val callDir = File(cacheDir, callId.toString())
        // When create is false, the File is returned whether or not the directory exists.
        if (create && !callDir.exists()) {
            callDir.mkdirs()
        }
        return callDir
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun getAttachmentFileOrThrow(callId: UUID?, attachmentName: String?): File? {
        // Null or empty input and any IOException all surface as FileNotFoundException, but a null
        // result (cacheDir unset) is returned as is.
        if (attachmentName.isNullOrEmpty() || callId == null) throw FileNotFoundException()
        try {
            return getAttachmentFile(callId, attachmentName, false)
        } catch (e: IOException) {
            throw FileNotFoundException()
        }
    }
}
