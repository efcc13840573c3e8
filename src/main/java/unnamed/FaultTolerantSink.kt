/*
 * Wraps an okio Sink so that I/O failures go to onException instead of being thrown. After the
 * first failure in write, flush or close, the closed flag makes later writes throw away their
 * bytes.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

internal class FaultTolerantSink(
        private val delegate: Sink,
        private val onException: (IOException) -> Unit
) : Sink {
    private var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (closed) {
            // Skipping uses up the bytes, so the caller's buffer moves on as if the write had
            // worked.
            source.skip(byteCount)
            return
        }
        try {
            delegate.write(source, byteCount)
        } catch (e: IOException) {
            closed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            delegate.flush()
        } catch (e: IOException) {
            closed = true
            onException(e)
        }
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun close() {
        try {
            delegate.close()
        } catch (e: IOException) {
            closed = true
            onException(e)
        }
    }
}
