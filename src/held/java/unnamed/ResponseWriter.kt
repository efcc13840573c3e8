/*
 * Declares a suspending contract for writing content into a DataSink.
 */
package unnamed

internal interface ResponseWriter {
    suspend fun writeTo(sink: DataSink)
}
