/*
 * Runs suspend blocks in a transaction of a chosen type and reports whether one is active.
 */
package unnamed

interface TransactionRunner : bzb {
    enum class TransactionType { DEFERRED, IMMEDIATE, EXCLUSIVE }

    suspend fun inTransaction(): Boolean

    suspend fun <R> transaction(type: TransactionType, block: suspend (ntg<R>) -> R): R
}
