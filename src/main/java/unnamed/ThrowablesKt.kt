/*
 * Walks a throwable's class and superclasses, comparing canonical names against one cancellation
 * exception.
 */
package unnamed

public fun Throwable.isProcessCanceledException(): Boolean {
    var c: Class<*>? = this.javaClass
    while (c != null) {
        if (c.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
        c = c.superclass
    }
    return false
}

/**
 * It always throws; the RuntimeException return type lets callers write throw rethrowUnchecked(e).
 */
public fun rethrowUnchecked(e: Throwable): RuntimeException {
    throw e
}
