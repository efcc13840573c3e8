/*
 * Forwards the receiver and toFile, in that order, to l30.a.a and returns its Boolean.
 */
package unnamed

import java.io.File

internal fun File.copyFileTo(toFile: File): Boolean = l30.a.a(this, toFile)
