/*
 * A generic interface that adds no members beyond those it takes from SqlTransactionRunner.
 */
package unnamed

interface UiStateHolder<T> : SqlTransactionRunner
