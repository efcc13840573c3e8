package unnamed

import java.io.IOException
import java.io.OutputStream
import java.nio.channels.WritableByteChannel

/**
 * Every write returns a BufferedSink so calls can be chained; each may throw IOException.
 */
interface BufferedSink : Sink, WritableByteChannel {

    val outputStream2: OutputStream

    @Throws(IOException::class)
    override fun flush()

    fun buffer2(): Buffer

    /**
     * Non-ASCII characters take several bytes, e.g. U+00E9 becomes 2 bytes, so the byte count can
     * exceed the string length.
     */
    @Throws(IOException::class)
    fun writeUtf8(string: String): BufferedSink

    /**
     * Encodes the characters at `string[beginIndex]` up to but
     * not including `string[endIndex]` and writes the resulting
     * bytes to this sink.
     */
    @Throws(IOException::class)
    fun writeUtf8Range(string: String, beginIndex: Int, endIndex: Int): BufferedSink

    /**
     * Encodes `codePoint` in UTF-8 and writes the resulting byte(s)
     * to this sink.
     */
    @Throws(IOException::class)
    fun writeUtf8CodePoint(codePoint: Int): BufferedSink

    @Throws(IOException::class)
    fun writeByteString(byteString: ByteString): BufferedSink

    /**
     * Writes `source` to this sink.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray): BufferedSink

    /**
     * Writes `byteCount` bytes from `source` to this sink starting
     * at `offset`.
     */
    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink

    /**
     * Writes a byte to this sink.
     */
    @Throws(IOException::class)
    fun writeByte(b: Int): BufferedSink

    /**
     * Writes a 32-bit int to this sink.
     */
    @Throws(IOException::class)
    fun writeInt(i: Int): BufferedSink

    /**
     * Writes a 16-bit short integer to this sink.
     */
    @Throws(IOException::class)
    fun writeShort(s: Int): BufferedSink

    /**
     * Writes a long value to this sink in decimal form.
     */
    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): BufferedSink

    /**
     * Writes a long to this sink in hexadecimal form.
     */
    @Throws(IOException::class)
    fun writeHexadecimalUnsignedLong(v: Long): BufferedSink
}
