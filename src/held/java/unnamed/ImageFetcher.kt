/*
 * Declares a suspending image fetch and a factory that may return null.
 */
package unnamed

interface ImageFetcher {
    suspend fun fetch(): FetchOutcome?

    interface Factory {
        fun create(result: SourceResult, options: FetchOptions, imageLoader: ImageLoaderHandle): ImageFetcher?
    }
}
