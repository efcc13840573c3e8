package unnamed

import com.google.android.gms.maps.model.LatLng
import com.lanlevio.chronodrive.compose.ui.store.store_locator.models.MapCameraInfo
import com.lanlevio.chronodrive.model.cities.CityContent
import com.lanlevio.chronodrive.model.sites.SiteContent

/** State of the store locator, changed with copy() by StoreLocatorViewModel. Sites are keyed by id. */
data class StoreLocatorState(
    val sites: Map<String, SiteContent> = emptyMap(),
    val visibleSites: Map<String, SiteContent> = emptyMap(),
    val sitesDistances: Map<String, String> = emptyMap(),
    val selectedSite: SiteContent? = null,
    val cameraInfo: MapCameraInfo? = null,
    val userPosition: LatLng? = null,
    val currentCityContent: CityContent? = null,
    val isSearchMode: Boolean = false,
    val searchInputText: String = "",
    val suggestedCities: List<CityContent> = emptyList(),
    val isBusy: Boolean = false,
    val shouldShowOpeningContactPopin: Boolean = false,
    val contactPopinStoreId: String? = null,
    val showConfirmStoreSelectedAlert: Boolean = false,
    val storeRequested: SiteContent? = null,
    val isStoreLoaderRequested: Boolean = false,
    val isReloadAppRequested: Boolean = false,
    val shouldShowBackAction: Boolean = true,
)
