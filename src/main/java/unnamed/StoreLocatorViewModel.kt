/*
 * Drives a map-based store picker: it loads every site, adds next delivery slots and distances,
 * and exposes the result to the screen as one combined flow. One MutableStateFlow of
 * StoreLocatorState holds the screen data, and small setters each replace a field through update.
 * Startup loads stores first and then asks for location; once a position is known, stores are
 * reloaded so distances can be computed and the camera moves in to zoom 11. City searches are
 * debounced, geocoded, and then used to reorder the visible sites and reframe the camera. Map
 * moves filter the visible sites unless a pin is selected, and the camera from before a selection
 * is saved so it can be restored afterwards.
 */
package unnamed

import android.content.Context
import android.location.Geocoder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.store.store_locator.models.MapCameraInfo
import com.lanlevio.chronodrive.model.api.ApiResponseError
import com.lanlevio.chronodrive.model.api.slots.SlotsResponse
import com.lanlevio.chronodrive.model.cities.Cities
import com.lanlevio.chronodrive.model.cities.CityContent
import com.lanlevio.chronodrive.model.common.awaitData
import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class StoreLocatorViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val appContext: Context,
    private val trackingManager: AnalyticsTracker,
    private val cityManager: CityManager,
    private val cartRepository: CartRepository,
    private val updateCurrentSiteUseCase: UpdateCurrentSiteUseCase,
    private val getCurrentSiteIdUseCase: GetCurrentSiteIdUseCase,
    private val settingsRepository: SettingsRepository,
    private val siteContactRepository: SiteContactRepository,
    private val siteRepository: SiteRepository,
    private val driveSlotRepository: DriveSlotRepository,
    private val searchSitesUseCase: SearchSitesUseCase,
) : BaseViewModel() {

  /**
   * Changes go through state.update, which applies each copy atomically, so coroutines on IO and
   * on the main dispatcher can edit different fields without losing each other's writes.
   */
  private val state = MutableStateFlow(StoreLocatorState())
  /**
   * Status changes come back through onGeolocationComponentStatusChanged, which fetches the
   * position once the status is Enabled.
   */
  val geolocationComponent = GeolocationComponentHandler(viewModelScope, settingsRepository, ::onGeolocationComponentStatusChanged)
  val popupManager = ToastManager(settingsRepository)
  /**
   * This is the reference point for distances. It is set from the device in shouldGetUserPosition
   * or from a geocoded city in onCitySelected, so after a city search distances are measured from
   * that city.
   */
  private var userPosition: LatLng? = null
  private val defaultZoom = 6.0f
  /**
   * Counts back presses while a pin is selected, and is reset to 0 on each new selection.
   */
  private var backPressCount = 0
  /**
   * Holds the camera to return to when a pin is deselected, kept apart from
   * state.value.cameraInfo, which is what the map is told to show now.
   */
  private var cameraInfo: MapCameraInfo? = null

  private var searchJob: Job? = null

  /**
   * Kotlin runs initializers in declaration order, so this block runs before
   * storeContactController and stateFlow exist, and the init block below runs after them.
   */
  init {
    injectApplicationComponent()
    geolocationComponent.setContext(appContext)
  }

  val storeContactController = StoreSelector(viewModelScope)

  override fun injectComponent(applicationComponent: ApplicationComponent) {
    applicationComponent.inject(this)
  }

  /**
   * Combines this model's state with the geolocation, toast and contact-selector sources into the
   * single flow the screen collects.
   */
  val stateFlow: StateFlow<List<Any>> = StateFlowBuilder()
    .withStateFlow(state)
    .withRequestHandler(geolocationComponent)
    .withEventHandler(popupManager)
    .withStateFlow(storeContactController.uiState())
    .getStateFlow()

  init {
    // The back action is hidden only when the argument is exactly true; if the argument is
    // missing, the back action is shown.
    setBackActionVisible(savedStateHandle.get<Boolean>("from_login_arg") != true)
    initialize()
    trackingManager.trackScreen("choix du magasin", "accueil")
  }

  private fun initialize() {
    // Stores load before location is requested, so pins appear even if permission is refused.
    viewModelScope.launch {
      getStores()
      requestUserGeolocation()
    }
  }

  fun requestUserGeolocation() {
    viewModelScope.launch {
      // When permission is granted, the prompt is marked as seen and the position is fetched.
      // Otherwise PermissionRequired lets the UI ask, and a later Enabled status resumes through
      // onGeolocationComponentStatusChanged.
      if (geolocationComponent.hasLocationPermission()) {
        settingsRepository.enableSetting(SettingsTypeEnum.PREF_SEEN_LOCATION_PERMISSION)
        shouldGetUserPosition()
      } else {
        geolocationComponent.setStatus(GeolocationComponentStatus.PermissionRequired)
      }
    }
  }

  private suspend fun shouldGetUserPosition() {
    // With no location, nothing changes and the default camera set by getStores stays.
    val location = geolocationComponent.getLocationOrRequestIfNotReady() ?: run {
      Logger.warn("Unable to get user position")
      return
    }
    Logger.debug("User position: $location")

    userPosition = location
    setUserPositionState(location)

    // Reverse geocoding blocks, so it runs on IO. getStores runs again after userPosition is set
    // so that fetchStoresAdditionalData can compute distances from it.
    withContext(Dispatchers.IO) { fetchUserCity() }
    getStores()

    setCameraInfo(MapCameraInfo(location, 11f))
  }

  private fun fetchUserCity() {
    userPosition?.let { position ->
      val geocoder = Geocoder(appContext, Locale.getDefault())

      try {
        // Only the first match is used. A missing address or locality gives an empty city name,
        // and the zip code is always left empty here.
        val address = geocoder.getFromLocation(position.latitude, position.longitude, 1)?.firstOrNull()

        setCurrentCity(CityContent(city = address?.locality.orEmpty(), zipCode = ""))
      } catch (e: Exception) {
        Logger.error(e)
      }
    }
  }

  private suspend fun getStores() {
    setBusy(true)

    // A null result becomes an empty map. With associateBy, a duplicated id keeps its last site.
    val sitesMap = siteRepository.loadSites(false)
      .awaitData()
      .orEmpty()
      .associateBy { it.id }

    fetchStoresAdditionalData(sitesMap)

    setSites(sitesMap)

    setBusy(false)

    // With no position, the camera uses a fixed fallback point at defaultZoom 6; with a position,
    // it centers there at zoom 11.
    val position = userPosition ?: LatLng(47.52863469527167, 2.43896484375)
    val zoom = when (userPosition) {
      null -> defaultZoom
      else -> 11f
    }

    setCameraInfo(MapCameraInfo(position, zoom))
  }

  private suspend fun fetchStoresAdditionalData(sitesMap: Map<String, SiteContent>) {
    val error: ApiResponseError? = try {
      // One batch request covers every site id. Each SiteContent in the map gets its nextSlot set
      // in place before setSites publishes the map, and a null response leaves the slots
      // untouched.
      val response: SlotsResponse? = driveSlotRepository.getNextSlots(sitesMap.values.map { it.id })
      response?.let {
        sitesMap.forEach { (siteId, site) ->
          site.nextSlot = it.nextSlotContent(siteId)
        }
      }
      null
    } catch (e: Throwable) {
      toApiResponseError(e)
    }

    // A slot failure is only logged, and distances are still computed below.
    if (error != null) {
      Logger.error(error.exception, "Unabled to retrieve new slots")
    }

    userPosition?.let { position ->
      updateDistancesFromPosition(position, sitesMap.values.toList())
    }
  }

  private fun updateDistancesFromPosition(position: LatLng, sites: List<SiteContent>) {
    // A site whose latitude is exactly 0.0 is treated as having no coordinates and gets no entry.
    // The distance is divided by 1000 and formatted with two decimals in the French locale, so
    // 12340 becomes "12,34".
    val newDistances = sites.mapNotNull { site ->
      val siteLatLng = site.latLng()
      if (siteLatLng.latitude != 0.0) {
        val distanceInKm = computeDistanceBetween(position, siteLatLng) / 1000

        site.id to String.format(Locale.FRANCE, "%.2f", distanceInKm)
      } else {
        null
      }
    }.toMap()

    // Replaces the whole distance map rather than merging into it.
    setSitesDistances(newDistances)
  }

  private fun updateDistancesFromUser(sites: List<SiteContent>) {
    // Uses the distance already carried by each search result, skips zeros, and applies the same
    // comma format. Sites absent from the results lose their distance when the map is replaced.
    val newDistances = sites.mapNotNull { site ->
      val distance = site.location.distance
      if (distance != 0.0) {
        site.id to String.format(Locale.FRANCE, "%.2f", distance)
      } else {
        null
      }
    }.toMap()

    setSitesDistances(newDistances)
  }

  // This function search stores as much as possible around the position
  private fun refreshDistances() {
    clearCities()
    userPosition?.let { position ->
      refreshStoresAroundLocation(position)
    }
  }

  private fun refreshStoresAroundLocation(referenceLocation: LatLng) {
    // Recomputes distances for all sites, then re-sorts the sites that are currently visible.
    updateDistancesFromPosition(referenceLocation, state.value.sites.values.toList())

    val sortedVisibleSites = mergeSitesWithDistances(state.value.visibleSites, state.value.sitesDistances)
    setVisibleSites(sortedVisibleSites)
  }

  /**
   * Builds the query as "city zip". Kotlin interpolates a null argument as the text "null".
   * Returns null when there is no match or geocoding throws; callers run it on IO because it
   * blocks.
   */
  private fun geocodeCityZip(cityName: String?, zipCode: String?): LatLng? {
    try {
      val geocoder = Geocoder(appContext)
      val addresses = geocoder.getFromLocationName("$cityName $zipCode", 1)

      addresses?.firstOrNull()?.let { location ->
        return LatLng(location.latitude, location.longitude)
      }
    } catch (e: Exception) {
      Logger.logException(e, "Geocoding failed for $cityName")
    }

    return null
  }

  suspend fun getCitiesSuggestions(cityQueryString: String) {
    val error: ApiResponseError? = try {
      val cities: Cities? = cityManager.getCities(cityQueryString)
      val content = cities?.content
      if (content != null) {
        setSuggestedCities(content)
      } else {
        setSuggestedCities(emptyList())
      }
      null
    } catch (e: Throwable) {
      // Rethrowing cancellation lets a search cancelled by searchCities stop there, instead of
      // being logged as an API error and clearing the suggestions.
      if (e is CancellationException) throw e
      toApiResponseError(e)
    }

    if (error != null) {
      Logger.warn("error unable to get location suggestions : ${error.error}")
      setSuggestedCities(emptyList())
    }
  }

  /**
   * Switches the current site to this store in drive mode, then waits for the observed site id to
   * match it. Busy is set here and not cleared.
   */
  fun openStore(store: SiteContent) {
    viewModelScope.launch {
      setBusy(true)

      updateCurrentSiteUseCase.updateCurrentSite(store.id, DeliveryMode.DRIVE)

      // On timeout, withTimeoutOrNull returns null and the result is ignored, so the loader is
      // requested whether or not the id matched within 1 second.
      withTimeoutOrNull(1.seconds) {
        getCurrentSiteIdUseCase.observeCurrentSiteId()
          .filter { it == store.id }
          .first()
      }

      setStoreLoaderRequested(true)
    }
  }

  fun resetContactPopin() {
    setContactPopinVisible(false)
    setContactPopinStoreId(null)
  }

  fun onMapBoundsChanged(position: LatLngBounds) {
    // Map is in pin selection mod, then quit
    if (state.value.selectedSite != null) {
      return
    }

    // Keeps only sites inside the new bounds, then sorts them by distance.
    val insideBoundSites = state.value.sites.filter { entry ->
      position.contains(entry.value.latLng())
    }.toMap()

    val filteredSites = mergeSitesWithDistances(insideBoundSites, state.value.sitesDistances)

    setVisibleSites(filteredSites)

    // Records the new bounds in the restore snapshot, seeding the snapshot from the current state
    // camera if none exists yet.
    val info = cameraInfo ?: state.value.cameraInfo
    cameraInfo = info?.copy(bounds = position)
  }

  fun onCitySelected(cityContent: CityContent) {
    // Clears the pin selection and the search UI before geocoding. If geocoding fails,
    // userPosition is unchanged and only the busy flag is reset.
    setSelectedSite(null)
    setCurrentCity(cityContent)
    clearCities()

    viewModelScope.launch {
      setBusy(true)

      withContext(Dispatchers.IO) { geocodeCityZip(cityContent.city, cityContent.zipCode) }?.let { position ->
        userPosition = position
        // This launches its own coroutine and is not awaited, so its reordering and the camera
        // move below can finish in either order.
        refreshStoresFromCitySearchOrdering(cityContent)
        searchNearbyStores(position)
      }

      setBusy(false)
    }
  }

  fun onStoreSelected(newSelectedSite: SiteContent?) {
    val previousSelectedSite = state.value.selectedSite

    setSelectedSite(newSelectedSite)

    if (newSelectedSite != null) {
      backPressCount = 0

      // Going from one pin to another saves the previous pin at zoom 14 as the restore point. A
      // first selection saves the current camera with the last known bounds.
      val info = if (previousSelectedSite != null) {
        MapCameraInfo(latLng = previousSelectedSite.latLng(), zoom = 14f)
      } else {
        val info = state.value.cameraInfo

        info?.copy(bounds = cameraInfo?.bounds)
      }

      cameraInfo = info

      setCameraInfo(MapCameraInfo(newSelectedSite.latLng(), 14f))
    } else {
      // Deselection restores the saved camera, if there is one.
      cameraInfo?.let {
        setCameraInfo(it)
      }
    }
  }

  /**
   * Each setter replaces one field of the state and keeps the others.
   */
  fun setContactPopinVisible(newShouldShowOpeningContactPopin: Boolean) = state.update { it.copy(shouldShowOpeningContactPopin = newShouldShowOpeningContactPopin) }

  fun setSearchMode(newIsSearchMode: Boolean) = state.update { it.copy(isSearchMode = newIsSearchMode) }

  fun setStoreLoaderRequested(newIsStoreLoaderRequested: Boolean) = state.update { it.copy(isStoreLoaderRequested = newIsStoreLoaderRequested) }

  fun setConfirmStoreAlert(newShowConfirmStoreSelectedAlert: Boolean, storeRequested: SiteContent?) = state.update { it.copy(showConfirmStoreSelectedAlert = newShowConfirmStoreSelectedAlert, storeRequested = storeRequested) }

  fun setCurrentCity(newCurrentCityContent: CityContent?) = state.update { it.copy(currentCityContent = newCurrentCityContent) }

  fun setBackActionVisible(shouldShowBackAction: Boolean) = state.update { it.copy(shouldShowBackAction = shouldShowBackAction) }

  private fun setSitesDistances(newSitesIdDistance: Map<String, String>) = state.update { it.copy(sitesDistances = newSitesIdDistance) }

  fun setBusy(newIsBusy: Boolean) = state.update { it.copy(isBusy = newIsBusy) }

  private fun setContactPopinStoreId(newContactPopinStoreId: String?) = state.update { it.copy(contactPopinStoreId = newContactPopinStoreId) }

  private fun setSites(newSites: Map<String, SiteContent>) = state.update { it.copy(sites = newSites) }

  private fun setCameraInfo(newCameraInfo: MapCameraInfo?) = state.update { it.copy(cameraInfo = newCameraInfo) }

  private fun setUserPositionState(newUserPosition: LatLng?) = state.update { it.copy(userPosition = newUserPosition) }

  fun setReloadAppRequested(newIsReloadAppRequested: Boolean) = state.update { it.copy(isReloadAppRequested = newIsReloadAppRequested) }

  private fun setSelectedSite(newSelectedSite: SiteContent?) = state.update { it.copy(selectedSite = newSelectedSite) }

  private fun setSuggestedCities(newSuggestedItems: List<CityContent>) = state.update { it.copy(suggestedCities = newSuggestedItems) }

  private fun setVisibleSites(newVisibleSites: Map<String, SiteContent>) = state.update { it.copy(visibleSites = newVisibleSites) }

  /**
   * Resets the input text, suggestions and search mode together.
   */
  fun clearCities() = state.update { it.copy(searchInputText = "", suggestedCities = emptyList(), isSearchMode = false) }

  fun sendEmail(email: String, siteId: String) {
    viewModelScope.launch {
      // Any Throwable from sending leads to the error toast; otherwise the success toast is shown.
      val error: ApiResponseError? = try {
        siteContactRepository.sendContactEmail(siteId, email)
        null
      } catch (e: Throwable) {
        toApiResponseError(e)
      }

      if (error != null) {
        popupManager.showError(R.string.store_contact_email_send_with_error)
      } else {
        popupManager.showSuccess(R.string.store_contact_email_send_with_success)
      }
    }
  }

  private fun onGeolocationComponentStatusChanged(status: GeolocationComponentStatus) {
    viewModelScope.launch {
      // Only Enabled triggers a position fetch; other statuses are ignored here.
      when (status) {
        GeolocationComponentStatus.Enabled -> shouldGetUserPosition()
        else -> Unit
      }
    }
  }

  fun onBackPressed() {
    // If the user selects a pin on the map and the confirmation popup is closed, we don't exit the app, just deselect the pin.
    if (state.value.selectedSite != null) {
      // With a pin selected, the first press only counts; the second clears the selection and
      // resets the count. Without a selection, this does nothing.
      if (backPressCount < 1) {
        backPressCount++
      } else {
        setSelectedSite(null)
        backPressCount = 0
      }
    }
  }

  fun openStoreFromSelection(storeId: String) {
    setContactPopinVisible(true)
    setContactPopinStoreId(storeId)
  }

  fun openStoreContact(storeId: String) {
    storeContactController.openContact(storeId, popInUiState = true)
  }

  fun onStoreClicked(store: SiteContent) {
    when {
        // The store opens directly when there is no current site id or the cart is empty;
        // otherwise a confirmation alert keeps the store for later.
        getCurrentSiteIdUseCase.execute().isEmpty() || cartRepository.isEmpty() -> {
          openStore(store)
        }

        else -> {
          setConfirmStoreAlert(true, store)
        }
    }
  }

  fun onSearchInputChanged(newSearchInputText: String) {
    state.update { it.copy(searchInputText = newSearchInputText) }
    // Each keystroke restarts the suggestion search.
    searchCities(newSearchInputText)
  }

  private fun mergeSitesWithDistances(sites: Map<String, SiteContent>, distances: Map<String, String>): Map<String, SiteContent> {
    // Sorts ascending by parsed distance. Commas become dots because the values were formatted in
    // the French locale, so "1,50" sorts before "3,10". Missing or unparsable distances sort last.
    val sortedSites = sites.toList().sortedBy { (id, _) ->
      distances[id]?.replace(",", ".")?.toFloatOrNull() ?: Float.MAX_VALUE
    }

    // When more than 10 sites qualify, the result is an empty map; otherwise toMap keeps the
    // sorted order in a LinkedHashMap.
    val filteredSites = if (sortedSites.size > 10) {
      null
    } else {
      sortedSites
    }

    return filteredSites.orEmpty().toMap()
  }

  private fun searchNearbyStores(cityPosition: LatLng) {
    // If any site lies inside the box built around the city, the camera frames the box; otherwise
    // it frames the city and the nearest store.
    val boundsAround = LatLngBoundsHelper.createBoundsAround(cityPosition, 10_000.0)
    val nearbySites = state.value.sites.values.filter { site ->
      boundsAround.contains(site.latLng())
    }

    if (nearbySites.isNotEmpty()) {
      moveCameraToBounds(boundsAround)
    } else {
      focusNearestStore(cityPosition)
    }
  }

  private fun refreshStoresFromCitySearchOrdering(cityContent: CityContent) {
    viewModelScope.launch {
      val freshSites = searchSitesUseCase(cityContent.city, cityContent.zipCode)

      updateDistancesFromUser(freshSites)

      val sortedVisibleSites = mergeSitesWithDistances(freshSites.mapNotNull { state.value.sites[it.id] }.associateBy { it.id }, state.value.sitesDistances)

      setVisibleSites(sortedVisibleSites)
    }
  }

  private fun focusNearestStore(cityLatLng: LatLng) {
    // With no sites, minByOrNull returns null and the camera does not move.
    state.value.sites.values.minByOrNull { site ->
      computeDistanceBetween(cityLatLng, site.latLng())
    }?.let {
      val bounds = LatLngBounds.builder()
        .include(cityLatLng)
        .include(it.latLng())
        .build()

      moveCameraToBounds(bounds)
    }
  }

  private fun searchCities(cityQueryString: String) {
    // Cancelling the previous job can leave busy set, so busy is cleared before the new query is
    // checked. Queries shorter than 3 characters only clear the suggestions.
    searchJob?.cancel()

    setBusy(false)

    if (cityQueryString.isBlank() || cityQueryString.length < 3) {
      setSuggestedCities(emptyList())
      return
    }

    searchJob = viewModelScope.launch(Dispatchers.IO) {
      setBusy(true)

       // debounceTime
      delay(400L)

      val transformedString = removeAccents(cityQueryString)

      getCitiesSuggestions(transformedString)
      setBusy(false)
    }
  }

  private fun moveCameraToBounds(bounds: LatLngBounds) {
    val bestCenter = bounds.center

    // Sends the bounds together with their center and zoom 0f.
    setCameraInfo(MapCameraInfo(bestCenter, 0f, bounds))
  }
}
