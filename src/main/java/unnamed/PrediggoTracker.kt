/*
 * Sends Prediggo tracking requests for users and products, but only when the Didomi manager
 * reports Prediggo enabled. Each request uses the session id from the session manager and the
 * environment id as its API key, and it builds a PrediggoBody stamped with a fixed module version.
 * The suspend calls itemsInteraction and track return a Result: missing data, disabled tracking
 * and API errors become failures, while cancellation passes through. registerUser only logs.
 * trackWithDisposable sends the same track request through RxJava and ties the subscription to the
 * caller's CompositeDisposable.
 */
package unnamed

import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoAdvanced
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoBasket
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoBody
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoResults
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CancellationException

class PrediggoTracker(
val environmentManager: ChronodriveEnvironmentManager,
val didomiManager: DidomiManager,
private val apiServiceManager: ApiServiceManager,
private val prediggoSessionManager: PrediggoSessionManager,
val customerRepository: CustomerRepository,
val siteIdProvider: javax.inject.Provider<GetCurrentSiteIdUseCase>
) : PrediggoManager {

    /**
     * Sent as moduleVersion in every request body built here.
     */
    private val appVersion = "cd-app-v1.0"

    override suspend fun registerUser() {
        if (!didomiManager.isPrediggoEnabled) {
            Logger.warn("Prediggo tracking is disabled (Didomi)")
            return
        }

        // With no session or no signed-in customer it returns without a request or a log entry.
        val sessionId = prediggoSessionManager.getSessionId() ?: return
        val customerId = getCustomerId() ?: return

        // Errors are logged and swallowed, and the response is not read, so callers never learn
        // whether registration worked.
        try {
            val service = apiServiceManager.prediggoService
            service.registerUserAsync(
                apiKey = environmentManager.getEnvironmentId(),
                body = PrediggoBody(
                    moduleVersion = appVersion,
                    sessionId = sessionId,
                    customerId = customerId
                )
            )
            Logger.debug("registerUser SUCCESS")
        } catch (e: Exception) {
            Logger.error(e, "registerUser ERROR")
        }
    }

    /**
     * Reports one unit of the product being added to the basket, for the current session, customer
     * and store.
     */
    override suspend fun itemsInteraction(product: Product): Result<PrediggoResults> {
        Logger.info("itemsInteraction ${product.id}")
        if (!didomiManager.isPrediggoEnabled) {
            Logger.warn("Prediggo tracking is disabled")
            return Result.failure(TrackingDisabledException())
        }

        val sessionId = prediggoSessionManager.getSessionId()
        // The site id is fetched from the provided use case on each call, and a blank id becomes
        // null so that the check below counts it as missing.
        val shopId = siteIdProvider.get().execute().ifBlank { null }
        val customerId = getCustomerId()
        val cug = product.id.ifBlank { null }

        // All four values are checked together so that the failure message names each one, for
        // example session: abc, shop: null, customer: 7, cug: 42.
        if (sessionId == null || shopId == null || customerId == null || cug == null) {
            return Result.failure(IllegalStateException("Missing data (session: $sessionId, shop: $shopId, customer: $customerId, cug: $cug)"))
        }

        val environmentId = environmentManager.getEnvironmentId()
        // The product id appears both in skus and as a basket line with quantity 1.
        val prediggoBody = PrediggoBody(
            moduleVersion = appVersion,
            sessionId = sessionId,
            eventType = "WEBSITE_ADD_ITEM_TO_BASKET",
            advanced = PrediggoAdvanced(
                customerId = customerId,
                store = shopId
            ),
            skus = listOf(cug),
            basket = listOf(PrediggoBasket(cug, 1))
        )

        val result = try {
            val response = apiServiceManager.prediggoService.itemsInteractionAsync(
                apiKey = environmentId,
                body = prediggoBody
            )
            // A null body becomes an ApiException carrying the HTTP code, so a success Result
            // always holds non-null results.
            val body = response.body()
                ?: throw ApiException(
                    response.code(),
                    "Response body is null but expected type ${PrediggoResults::class.simpleName} is not Unit"
                )
            Result.success(body)
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of returning a
            // failure Result.
            if (e is CancellationException) {
                throw e
            }
            Logger.error(e, "API Call failed")
            Result.failure(e)
        }

        if (result.isSuccess) {
            Logger.debug("itemsInteraction SUCCESS")
        }

        result.exceptionOrNull()?.let {
            Logger.error(it, "itemsInteraction ERROR ${it.message}")
        }

        return result
    }

    /**
     * Returns null when the repository holds no customer, which makes registerUser return early
     * and itemsInteraction fail.
     */
    fun getCustomerId(): String? {
        return customerRepository.customer?.id
    }

    /**
     * Fire-and-forget variant of track that returns silently when tracking is disabled or when the
     * session or tracking code is missing. The request runs on the io scheduler, and its results
     * go to onTrackSuccess and onTrackError. Disposing the given CompositeDisposable cancels the
     * request.
     */
    override fun trackWithDisposable(disposable: CompositeDisposable, product: Product) {
        product.trackingCode
        if (!didomiManager.isPrediggoEnabled) return
        val sessionId = prediggoSessionManager.getSessionId() ?: return
        val trackingCode = product.trackingCode ?: return
        apiServiceManager.prediggoService
                .track(
                    apiKey = environmentManager.getEnvironmentId(),
                    body = PrediggoBody(
                        moduleVersion = appVersion,
                        sessionId = sessionId,
                        trackingCode = trackingCode
                    )
                )
            .subscribeOn(Schedulers.io()).subscribe({ onTrackSuccess(it) }, { onTrackError(it) })
            .addTo(disposable)
    }

    /**
     * Follows the same flow as itemsInteraction but sends only the product's tracking code, and
     * each missing value yields its own IllegalStateException.
     */
    override suspend fun track(product: Product): Result<PrediggoResults> {
        Logger.info("track ${product.trackingCode}")
        if (!didomiManager.isPrediggoEnabled) {
            Logger.warn("Prediggo tracking is disabled")
            return Result.failure(TrackingDisabledException())
        }
        val sessionId = prediggoSessionManager.getSessionId()
            ?: return Result.failure(IllegalStateException("Session ID is null"))
        val trackingCode = product.trackingCode
            ?: return Result.failure(IllegalStateException("Tracking code is null"))

        val environmentId = environmentManager.getEnvironmentId()
        val prediggoBody = PrediggoBody(
            moduleVersion = appVersion,
            sessionId = sessionId,
            trackingCode = trackingCode
        )

        val result = try {
            val response = apiServiceManager.prediggoService.trackAsync(
                apiKey = environmentId,
                body = prediggoBody
            )
            // As in itemsInteraction, an empty body fails with the response's HTTP code.
            val body = response.body()
                ?: throw ApiException(
                    response.code(),
                    "Response body is null but expected type ${PrediggoResults::class.simpleName} is not Unit"
                )
            Result.success(body)
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            Logger.error(e, "API Call failed")
            Result.failure(e)
        }

        if (result.isSuccess) {
            Logger.debug("track SUCCESS")
        }

        result.exceptionOrNull()?.let {
            Logger.error(it, "track ERROR ${it.message}")
        }

        return result
    }

    /**
     * These are the callbacks for the Rx subscription in trackWithDisposable, and neither one
     * changes any state.
     */
    private fun onTrackSuccess(results: PrediggoResults) {}
    private fun onTrackError(it: Throwable) {
        it.message
    }
}
