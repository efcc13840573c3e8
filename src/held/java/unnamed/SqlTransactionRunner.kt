package unnamed

/**
 * block is not suspend, so it cannot call suspending functions.
 */
interface SqlTransactionRunner {
    /**
     * Runs [block] with a statement for [sql] and returns its result.
     */
    suspend fun <R> executeInTransaction(
        sql: String,
        block: (StatementWrapper) -> R
    ): R
}
