package unnamed

/**
 * Error handler interface.
 */
internal interface ErrorHandler {
    /**
     * Error handler callback. It passes the source composition node to provide an estimation
     * about which part of the composition the error happened on.
     *
     * @receiver actual problem
     * @param composeNode closest to the problem node in the composition tree
     *
     * @return true - handled, false - not handled
     */
    fun Throwable.handleError(
        composeNode: Any,
    ): Boolean
}
