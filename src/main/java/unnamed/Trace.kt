package unnamed

/**
 * Trace API for performance tracing.
 */
interface Trace {
    /** @return true if tracing is active */
    val isEnabled: Boolean

    /**
     * Marks the beginning of a synchronous code section.
     *
     * @param label Name of the section.
     */
    fun beginSection(label: String)

    /**
     * Marks the beginning of an asynchronous code section.
     *
     * @param methodName Name of the section.
     * @param cookie Unique identifier for this task.
     */
    fun beginAsyncSection(methodName: String, cookie: Int)

    /**
     * Marks the end of an asynchronous code section.
     *
     * @param methodName Name of the section.
     * @param cookie Unique identifier for this task.
     */
    fun endAsyncSection(methodName: String, cookie: Int)

    /**
     * This has no return value, so a caller cannot tell from the call whether anything was
     * emitted.
     */
    fun flush()
}
