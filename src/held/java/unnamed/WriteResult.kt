/*
 * Holds the optional response produced by a cache write, with value equality on that response.
 */
package unnamed

/**
 * The result of write to cache.
 */
class WriteResult {
    val response: CacheResponse?

    constructor(response: CacheResponse) {
        this.response = response
    }

    constructor() {
        response = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is WriteResult && response == other.response
    }

    override fun hashCode(): Int {
        // A null response hashes to 0. So every result without a response, EMPTY included, shares
        // one hash and equals the others.
        return response?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "WriteResult(response=$response)"
    }

    companion object {
        /**
         * A result without a response.
         */
        val EMPTY = WriteResult()
    }
}
