package unnamed

/**
 * A provider of content size.
 *
 * Provides [MeasuredSize] of the content that the provider is attached to.
 */
internal interface MeasureProvider {

    /**
     * Measures the content size and returns it.
     */
    suspend fun measure(): MeasuredSize

    companion object {
        /**
         * Provider that always returns [MeasuredSize.Default].
         */
        @JvmField
        val zeroProvider: MeasureProvider = fixed(MeasuredSize.Default)
    }
}
