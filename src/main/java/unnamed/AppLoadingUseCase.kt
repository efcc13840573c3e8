/*
 * Runs the app's startup loading sequence and reduces it to one AppLoadingResult that tells the
 * caller where to go next. Configuration loads first and can end everything with UpdateRequired.
 * Customer refresh and site loading then run concurrently in the same coroutine scope. Categories
 * are fetched last because they need the current site. Each private step returns an
 * AppLoadingStepResult, and loadAppConfiguration maps these to the final outcome.
 */
package unnamed

import kotlinx.coroutines.rx3.asFlow
import com.lanlevio.chronodrive.model.common.awaitData
import com.lanlevio.chronodrive.model.loading.AppLoadingResult
import com.lanlevio.chronodrive.model.loading.AppLoadingStepResult
import com.lanlevio.chronodrive.model.sites.SiteContent
import java.net.HttpURLConnection
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class AppLoadingUseCase(
    private val configurationManager: ConfigurationManager,
    private val categoryManager: CategoryManager,
    private val trackingManager: TrackingManager,
    private val settingsRepository: SettingsRepository,
    private val customerRepository: CustomerRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val siteRepository: SiteRepository,
    private val getCurrentSiteContentUseCase: GetCurrentSiteContentUseCase,
) {

    /**
     * Any early return still leaves coroutineScope only after every child started with async has
     * completed.
     */
    suspend fun loadAppConfiguration(isDiscoveryMode: Boolean): AppLoadingResult =
        coroutineScope {
            Logger.debug("Start loading application configuration")
            val startTime = System.currentTimeMillis()

            // PHASE 1 : Configuration (séquentiel - fondation)
            runConfigurationInitializationStep()?.let { configurationResult ->
                return@coroutineScope configurationResult
            }

            // PHASE 2+3 : Customer + Sites en parallèle (independants)
            val customerDeferred = async { runFetchCustomerStep() }
            val sitesDeferred = async { runFetchSitesStep() }

            // Attendre les deux résultats
            val sitesResult = sitesDeferred.await()
            // Sites are awaited before the customer, so when both fail, Error takes priority over
            // DisconnectUser.
            if (sitesResult is AppLoadingStepResult.Failure) {
                return@coroutineScope AppLoadingResult.Error
            }

            val customerResult = customerDeferred.await()
            // The customer step only returns Success or Disconnect, so only Disconnect stops the
            // sequence here.
            if (customerResult is AppLoadingStepResult.Disconnect) {
                return@coroutineScope AppLoadingResult.DisconnectUser
            }

            // PHASE 4 : Categories (dépend de current site)
            when (val categoriesResult = runFetchCategoriesStep(isDiscoveryMode)) {
                is AppLoadingStepResult.Success -> {
                    // Measured from startTime, so this covers all four phases, including the
                    // concurrent ones.
                    val elapsedTime = System.currentTimeMillis() - startTime
                    Logger.info("✅ Configuration loaded successfully in ${elapsedTime}ms (redirect to main)")
                    trackingManager.trackWebSocketTime(elapsedTime) // tracking performance
                    AppLoadingResult.LoadMain
                }

                is AppLoadingStepResult.StoreLocatorTriggered -> {
                    Logger.info("Configuration loaded successfully, we need to load store locator")
                    AppLoadingResult.LoadStoreLocator
                }

                is AppLoadingStepResult.Failure -> {
                    Logger.error("Configuration not loaded, and error occured")
                    AppLoadingResult.Error
                }

                else -> {
                    // Reached when the categories step returns Disconnect. For example, a
                    // logged-out user with isDiscoveryMode false, or a current site with a null or
                    // empty name, ends in LoadFromScratch here.
                    Logger.info("Configuration loaded successfully, we need to load dispatch")
                    AppLoadingResult.LoadFromScratch
                }
            }
        }

    /**
     * Only HTTP 400 becomes StoreLocatorTriggered. Any other status extracted from the exception
     * gives Failure.
     */
    private fun mapExceptionToStepResult(exception: Exception): AppLoadingStepResult =
        when (HttpErrorHelper.extractStatusCode(exception)) {
            HttpURLConnection.HTTP_BAD_REQUEST -> AppLoadingStepResult.StoreLocatorTriggered
            else -> AppLoadingStepResult.Failure
        }

    // ===== Etapes privees =====

    private suspend fun runConfigurationInitializationStep(): AppLoadingResult? {
        Logger.debug("Start retrieving configuration")
        // With no current site, the configuration is loaded with an empty id instead.
        val currentSite = getCurrentSiteContentUseCase().first()?.id ?: "" // default empty
        configurationManager.loadConfiguration(currentSite)

        // A non-null return tells the caller to stop. Settings are fetched only when no update is
        // required.
        if (configurationManager.isUpdateRequired()) {
            Logger.info("An update is required")
            return AppLoadingResult.UpdateRequired
        } else {
            Logger.info("No update required, continue the processus")
            settingsRepository.fetchSettings()
        }
        return null
    }

    private suspend fun runFetchCategoriesStep(isDiscoveryMode: Boolean): AppLoadingStepResult {
        Logger.debug("Start fetching categories ")
        val currentSite = getCurrentSiteContentUseCase().first()
        if (shouldAbortFetchingCategories(isDiscoveryMode, currentSite)) {
            Logger.debug("Should abort fetching categories")
            return AppLoadingStepResult.Disconnect
        }
        return try {
            // The call then suspends until the categories stream emits or completes. Any exception
            // from either call is mapped by mapExceptionToStepResult.
            categoryManager.fetchCategories(1, null, 3)
            // attendre que les catégories soient disponibles
            categoryManager.categories.asFlow().firstOrNull()
            Logger.debug("Categories not null, we can continue the process")
            AppLoadingStepResult.Success
        } catch (e: Exception) {
            mapExceptionToStepResult(e)
        }
    }

    private suspend fun runFetchCustomerStep(): AppLoadingStepResult {
        Logger.debug("Start fetching customer information")
        // Logged-out users skip the refresh and count as Success, so they are never disconnected
        // by this step.
        if (!authenticationRepository.isConnected()) {
            Logger.debug("User not connected, no need to continue this step")
            return AppLoadingStepResult.Success
        }

        // Either a failed Result or a null customer leads to Disconnect.
        return customerRepository.refreshCustomer().getOrNull()?.let {
            Logger.debug("Customer connected and fresh information not null")
            AppLoadingStepResult.Success
        } ?: kotlin.run {
            Logger.debug("Customer connected and fresh information are null, disconnect user")
            AppLoadingStepResult.Disconnect
        }
    }

    private suspend fun runFetchSitesStep(): AppLoadingStepResult {
        Logger.debug("Starting retrieve site")
        val sites = siteRepository.loadSites(true).awaitData()
        // A null list and an empty list both give Failure, which the caller turns into
        // AppLoadingResult.Error.
        return if (sites.isNullOrEmpty().not()) {
            Logger.info("Site found, continue the process")
            AppLoadingStepResult.Success
        } else {
            Logger.error("No site found")
            AppLoadingStepResult.Failure
        }
    }

    /**
     * Returns true when the user is logged out outside discovery mode, or when the site is missing
     * or its name is null or empty. For example, a connected user whose site name is "" still gets
     * true.
     */
    private fun shouldAbortFetchingCategories(isDiscoveryMode: Boolean, siteContent: SiteContent?): Boolean =
        (!authenticationRepository.isConnected() && !isDiscoveryMode) || siteContent == null || siteContent.name.orEmpty().isEmpty()
}
