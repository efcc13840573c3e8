package unnamed

interface PromoCodeCheck: yn4 {

    /**
     * Suspending, so it can only be called from a coroutine.
     */
    suspend fun awaitFlag(): Boolean

}
