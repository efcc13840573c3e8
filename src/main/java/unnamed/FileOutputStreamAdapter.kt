/*
 * Wraps a FileOutputStream so that writes and flushes pass straight through while close does
 * nothing. Callers can close this stream without closing the file.
 */
package unnamed

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class FileOutputStreamAdapter(private val fileOutputStream: FileOutputStream) : OutputStream() {

    @Throws(IOException::class)
    override fun write(b: Int) {
        fileOutputStream.write(b)
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray) {
        fileOutputStream.write(b)
    }

    @Throws(IOException::class)
    override fun write(bytes: ByteArray, off: Int, len: Int) {
        fileOutputStream.write(bytes, off, len)
    }

    /**
     * Whoever owns fileOutputStream must still close it.
     */
    override fun close() {
        // leaves the underlying stream open
    }

    @Throws(IOException::class)
    override fun flush() {
        fileOutputStream.flush()
    }
}
