/*
 * Adapts an InputStream as a source that reads directly into the sink's buffer segments, checking
 * the timeout before each read.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

internal class x3l : i4l {
    private val input: InputStream
    private val timeout: k4l

    @Throws(IOException::class)
    override fun read(sink: BufferSource, byteCount: Long): Long {
        try {
            timeout.a()
            val segment = sink.L0(1)
            // Caps the copy at the free space left in the segment, e.g. limit 8000 and byteCount
            // 500 give at most 192 bytes.
            val maxToCopy: Int = minOf(byteCount, (8192 - segment.limit).toLong()).toInt()
            val bytesRead = input.read(segment.data, segment.limit, maxToCopy)
            if (bytesRead == -1) {
                // At end of stream, a segment still empty is unlinked from the sink and passed to
                // e4l.b, so no empty segment is left behind.
                if (segment.pos == segment.limit) {
                    sink.a = segment.b()
                    e4l.b(segment)
                }
                return -1L
            }
            segment.limit += bytesRead
            sink.J1(sink.w1() + bytesRead)
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only assertion errors accepted by z3l.a become IOException; the others are rethrown
            // unchanged.
            if (z3l.a(e)) {
                throw IOException(e)
            }
            throw e
        }
    }

    @Throws(IOException::class)
    override fun close() {
        input.close()
    }

    override fun toString(): String {
        return "source($input)"
    }

    internal constructor(input: InputStream, timeout: k4l) : super() {
        this.input = input
        this.timeout = timeout
    }
}
