package unnamed

/**
 * Interface for writers that write their data either to a file of a file system or to a sink.
 */
interface FileWriter : AutoCloseable {
    /**
     * Writes the data to a file at the specified path using the provided file system.
     *
     * @param fileSystem The file system to use for file operations
     * @param path The destination path for the file
     */
    suspend fun writeToFile(fileSystem: o26, path: qmb)

    /**
     * Writes the data to the provided sink.
     *
     * @param sink The sink to write to
     */
    suspend fun writeToSink(sink: u61)
}
