package unnamed

/**
 * The only public constructor sets request to null, so outside callers never get a result with a
 * request.
 */
data class ReadResult private constructor(
    val request: NetworkRequest?,
    val response: CacheResponse?
) {
    /** A result built from a response carries no request. */
    constructor(response: CacheResponse) : this(null, response)
}
