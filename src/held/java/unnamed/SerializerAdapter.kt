/*
 * Adapts a Serializer to StreamSerializer by giving the delegate a stream taken from the source or
 * sink, and forwards its default value.
 */
package unnamed

import java.io.IOException

class SerializerAdapter<T>(private val delegate: Serializer<T>) : StreamSerializer<T> {

    override val defaultValue: T
        get() = delegate.defaultValue

    @Throws(DataCorruptionException::class)
    override suspend fun read(source: SourceBuffer): T = delegate.readFrom(source.inputStream())

    @Throws(IOException::class)
    override suspend fun write(t: T, sink: BufferedSink) {
        delegate.writeTo(t, sink.outputStream())
    }
}
