/*
 * Holds either a success value or a failure throwable, each subclass carrying a matching Outcome
 * status. Equality and hash codes look only at the wrapped value or error, so two separate
 * instances with equal contents compare equal. The companion factories return the concrete
 * subtype, not the base type.
 */
package unnamed

sealed class Result<out V, out E : Throwable> {

    /**
     * Nothing as the value type lets a Failure stand for a Result of any value type.
     */
    class Failure<out E : Throwable>(val error: E) : Result<Nothing, E>() {
        val status: Outcome = Outcome.Failure

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Failure<*> && error == other.error
        }

        override fun hashCode(): Int = error.hashCode()

        override fun toString(): String = "[Failure: $error]"
    }

    class Success<out V>(val value: V) : Result<V, Nothing>() {
        val status: Outcome = Outcome.Success

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Success<*> && value == other.value
        }

        /**
         * A null success value hashes to 0.
         */
        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun toString(): String = "[Success: $value]"
    }

    companion object {

        fun <V> success(value: V): Success<V> = Success(value)

        fun <E : Throwable> failure(throwable: E): Failure<E> = Failure(throwable)
    }
}
