/*
 * Wraps a delegate uuf.c. a() first gets the delegate's result for the same configuration, then
 * passes it into a new d1c along with configuration.a, configuration.c.a and the three copy
 * sources.
 */
package unnamed

import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

internal class CopyFromSourceFactory(
    private val copyFromAssetPath: String?,
    private val copyFromFile: File?,
    private val copyFromInputStream: Callable<InputStream>?,
    private val delegate: uuf.c
) : uuf.c {
    override fun a(configuration: uuf.b): uuf {
        return d1c(
            configuration.a,
            copyFromAssetPath,
            copyFromFile,
            copyFromInputStream,
            configuration.c.a,
            delegate.a(configuration)
        )
    }
}
