/*
 * Fetches the current site's content and turns its first Google review into CustomerEvaluations.
 * Returns null when the call fails, the body is missing or no such review exists.
 */
package unnamed

import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations
import com.lanlevio.chronodrive.model.customer_evaluations.Evaluation
import com.lanlevio.chronodrive.model.customer_evaluations.Metadata
import com.lanlevio.chronodrive.model.sites.SiteContent
import java.util.concurrent.CancellationException

class CustomerEvaluationManagerUseCase(
    private val apiServiceManager: ApiServiceManager,
    private val getCurrentSiteIdUseCase: GetCurrentSiteIdUseCase
) {
    suspend fun fetchCustomerEvaluations(): CustomerEvaluations? {
        // An empty site id falls back to the default site
        val siteId = getCurrentSiteIdUseCase.execute().ifEmpty { "9998" }
        val response = try {
            val siteResponse = apiServiceManager.sitesService.getSiteAsync(siteId)
            // A null body becomes an ApiException carrying the response code, which the catch
            // below logs.
            siteResponse.unwrap() ?: throw ApiException(
                siteResponse.code(),
                "Response body is null but expected type ${SiteContent::class.simpleName} is not Unit"
            )
        } catch (e: Exception) {
            // Rethrows cancellation so the broad catch can't swallow it; other failures are logged
            // and yield null.
            if (e is CancellationException) throw e
            Logger.d(e, "API Call failed")
            null
        }

        val googleReview = response?.reviews?.firstOrNull { it.source == "GOOGLE" }
        // Both Evaluation entries get the same rating and total count.
        return googleReview?.let {
            CustomerEvaluations(
                Metadata(
                    Evaluation(it.rating, it.totalRatings),
                    Evaluation(it.rating, it.totalRatings)
                )
            )
        }
    }
}
