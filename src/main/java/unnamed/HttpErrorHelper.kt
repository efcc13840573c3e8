package unnamed

import retrofit2.HttpException

/** Reads HTTP answers out of failures. */
object HttpErrorHelper {
    /** The HTTP status of the failed call behind [exception] (itself or one of its causes), or null. */
    fun extractStatusCode(exception: Throwable): Int? =
        generateSequence(exception) { it.cause }.firstNotNullOfOrNull {
            when (it) {
                is ApiException -> it.code
                is HttpException -> it.code()
                else -> null
            }
        }
}
