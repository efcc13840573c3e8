/*
 * Tracks the current site. currentSiteIdFlow combines connection state, delivery mode, the stored
 * discovery site and the customer into one site id. currentSiteFlow turns that id into an observed
 * SiteContent and switches to the new site whenever the id changes. Both flows start eagerly in
 * externalScope, so their latest values are readable synchronously through getCurrentSiteId2 and
 * currentSite. getSiteForMode repeats the same id choice for any mode on demand, reading one value
 * from each source.
 */
package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class CurrentSiteRepositoryImpl(
    private val userConnectionProvider: UserConnectionProvider,
    private val customerRepository: CustomerRepository,
    private val userDiscoverySiteRepo: CustomerSiteStore,
    deliveryModeRepository: DeliveryModeRepository,
    private val siteRepository: SiteRepository,
    externalScope: CoroutineScope,
) : CurrentSiteRepository {
    private val defaultSiteId = ""

    override val currentSiteIdFlow = combine(
        DiscoveryModeChecker.connectionFlow(userConnectionProvider),
        deliveryModeRepository.deliveryModeFlow,
        userDiscoverySiteRepo.getSiteFlow(),
        customerRepository.customerState
    ) { isDiscoveryMode, deliveryMode, discoverySite, customer ->
        val siteId = if (isDiscoveryMode) {
            // In discovery mode the stored discovery site decides, whatever the customer holds.
            discoverySite.getCurrentSiteId(deliveryMode)
        } else {
            // A missing customer, no site for the mode, or a blank id all fall back to
            // defaultSiteId.
            customer?.getSiteIdFor(deliveryMode)?.takeIf { siteId -> siteId.isNotBlank() }
                ?: defaultSiteId
        }
        Logger.log("Customer changed (siteId : $siteId, mode : $deliveryMode)")
        siteId
    }.retryWhen { cause, _ ->
        Logger.logError(cause, "Error calculating current site ID")
        // On failure, defaultSiteId is published so currentSiteFlow emits null, and then returning
        // true restarts the combine.
        emit(defaultSiteId)
        // The upstream state flows replay the same values at once, so a lasting error would spin.
        delay(1_000)
        true
    }.stateIn(externalScope, SharingStarted.Eagerly, "")

    override val currentSiteFlow = currentSiteIdFlow
        .flatMapLatest { site ->
            if (site == defaultSiteId || site.isBlank()) {
                flowOf(null)
            } else {
                siteRepository.observeSite(site)
            }
        }.stateIn(externalScope, SharingStarted.Eagerly, null)

    override fun getCurrentSiteId2() = currentSiteIdFlow.value

    override val currentSite: SiteContent?
        get() = currentSiteFlow.value

    override suspend fun getSiteForMode(mode: DeliveryMode): SiteContent? {
        val isDiscoveryMode = DiscoveryModeChecker.isDiscoveryMode(userConnectionProvider)
        val siteToReturn = if (!isDiscoveryMode) {
            customerRepository.customer?.getSiteIdFor(mode)
        } else {
            val discoverySite = userDiscoverySiteRepo.getSiteFlow().first()
            discoverySite.getCurrentSiteId(mode)
        }

        // Unlike currentSiteFlow, this waits for one site value and returns null if observeSite
        // completes without emitting.
        return if (siteToReturn.isNullOrBlank() || siteToReturn == defaultSiteId) {
            null
        } else {
            siteRepository.observeSite(siteToReturn).firstOrNull()
        }
    }
}
