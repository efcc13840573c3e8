/*
 * Wraps a source buffer as a response body. Both write methods drain it into a sink with readAll,
 * and close closes the buffer.
 */
package unnamed

@JvmInline
internal value class SourceResponseBody(
    internal val source: SourceBuffer,
) : ResponseBody {
    override suspend fun writeToSink(sink: BufferedSink) {
        source.readAll(sink)
    }

    override suspend fun writeToPath(fileSystem: FileSystem, path: Path) {
        fileSystem.sink(path, false).buffer().use { sink ->
            source.readAll(sink)
        }
    }

    override fun close() {
        source.close()
    }
}
