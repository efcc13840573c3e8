package unnamed

/**
 * Loads the quickjs shared library; System.loadLibrary throws UnsatisfiedLinkError if it cannot be
 * found.
 */
fun loadQuickJs() {
    System.loadLibrary("quickjs")
}
