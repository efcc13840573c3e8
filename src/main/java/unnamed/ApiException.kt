package unnamed

/**
 * An API call that did not succeed: its HTTP status, the error title (or the status message) and
 * the API's detail when it gave one.
 */
class ApiException(
    val code: Int,
    message: String?,
    val detail: String? = null
) : Exception(message)
