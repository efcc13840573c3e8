package unnamed

interface CacheStrategy {

    /**
     * Returns the [ReadResult] for [networkRequest] given the cached [cacheResponse].
     */
    suspend fun readFromCache(cacheResponse: CacheResponse, networkRequest: NetworkRequest, options: CacheOptions): ReadResult

    /**
     * Returns the [WriteResult] for the received [networkResponse].
     *
     * @param cacheResponse the cached response, if any.
     */
    suspend fun writeToCache(cacheResponse: CacheResponse?, networkRequest: NetworkRequest, networkResponse: CacheResponse, options: CacheOptions): WriteResult

    companion object {
        /**
         * One instance created with the companion and shared by every caller of DEFAULT.
         */
        val DEFAULT: CacheStrategy = DefaultCacheStrategy()
    }

}
