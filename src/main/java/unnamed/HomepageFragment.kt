/*
 * Hosts the Compose homepage inside a view-binding fragment and turns each callback of the screen
 * into navigation, tracking, dialogs or view-model calls. The main flow is the journey without a
 * kiosk. onWithoutKioskRequested checks that location providers are on. requestLocationPermission
 * then grants access, asks the system or sends the user to app settings. The launchers' callbacks
 * feed back into that path until startWithoutKioskJourney hands the view model a one-shot location
 * fetch and reacts to each emitted state. The nullable viewModel is set during composition and
 * shared by every method, so calls made before the first composition do nothing. inject() must run
 * before the injected fields are read, and fusedLocationClient is set in onCreate before any
 * fetch.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.homepage.HomepageViewModel
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.homepage.models.HomepageUiState
import com.lanlevio.chronodrive.compose.ui.homepage.models.WithoutKioskUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.withoutkiosk.WithoutKioskErrorType
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters
import com.lanlevio.chronodrive.util.shopping_tools.HomepageCarouselParameters
import com.lanlevio.chronodrive.util.shopping_tools.ShopParameters
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

class HomepageFragment : BaseViewBindingFragment<FragmentHomepageBinding>() {

    /**
     * Assigned inside setContent on composition, so it stays null until the screen first composes;
     * every caller uses a safe call and is silently skipped before then.
     */
    private var viewModel: HomepageViewModel? = null
    private var carouselOpened = false

    /**
     * Set in onCreate; getFreshLocationProvider reads it, so a fetch before onCreate would throw
     * because the property is lateinit.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Injected fields are filled by inject(), which initArguments calls; reading any of them
     * earlier throws an uninitialized-property error.
     */
    @Inject
    lateinit var userManager: CustomerRepository

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var deliveryModeRepository: DeliveryModeRepository

    // [no such class] @Inject
    // [no such class] lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Set to true by the screen's onHomepageLoaded callback; in the shown code it is only read by
     * the skip log in trackScreen.
     */
    var hasLoaded = false
    private var isFirstLoad = true

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires; the granted map goes to onPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { onPermissionResult(it) }

    /**
     * Used on return from the system location-source settings; the activity result itself is
     * ignored and onLocationSettingsResult re-reads the provider state instead.
     */
    private val locationSettingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onLocationSettingsResult(it) }

    /**
     * Used on return from this app's details page in system settings; onAppSettingsResult then
     * re-checks the permission itself.
     */
    private val appSettingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onAppSettingsResult(it) }

    /**
     * If neither location permission was granted, it may record the seen flag and then stops. If
     * either was granted, it continues to the provider check. The flag is set only while the
     * system would still show a rationale for both permissions. For example, a first denial leaves
     * rationale true, so the flag is set; a later "don't ask again" makes rationale false, so
     * requestLocationPermission then routes to the app-settings dialog.
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // A permission missing from the result map counts as not granted.
        val fineLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val coarseLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)

        if (!fineLocationGranted && !coarseLocationGranted) {
            val hasSeenPermission = settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_SEEN_LOCATION_PERMISSION)
            val shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)

            if (shouldShowRationale && !hasSeenPermission) {
                settingsRepository.enableSetting(SettingsTypeEnum.PREF_SEEN_LOCATION_PERMISSION)
            }
            return
        }
        // Providers are checked again because they can change while the permission prompt is open.
        checkLocationAndFetch()
    }

    private fun onLocationSettingsResult(result: ActivityResult) {
        val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the live provider state matters; if location is still off, nothing happens and the
        // user must tap again.
        if (isLocationEnabled(lm)) {
            requestLocationPermission()
        }
    }

    private fun onAppSettingsResult(result: ActivityResult) {
        // Re-requests only when the user actually granted the permission on the settings page;
        // otherwise the flow ends quietly.
        val canResolve = Utils.hasLocationPermission(binding.root.context)
        if (canResolve) {
            requestLocationPermission()
        }
    }

    /**
     * Either the GPS or the network provider being on is enough, so a device with only the passive
     * provider counts as disabled.
     */
    private fun isLocationEnabled(lm: LocationManager): Boolean =
        lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    /**
     * With both providers off, it shows LocationDisabledDialog; its positive action opens the
     * location-source settings through locationSettingsLauncher, and its negative action does
     * nothing. With providers on, it starts the journey with the permission check left in place.
     */
    private fun checkLocationAndFetch() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!gpsEnabled && !networkEnabled) {
            LocationDisabledDialog.show(
                requireActivity().supportFragmentManager,
                screenName(),
                { locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) },
                {}
            )
            return
        }
        startWithoutKioskJourney(false)
    }

    /** The homepage's name in tracking. */
    private fun screenName(): String = "accueil"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than with the view so the client exists before any location
        // request the composed screen can trigger.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every screen callback is forwarded to this fragment, so navigation and dialogs stay here
        // while the composable only reports user intent.
        binding.composeView.setContent {
            ScaffoldHost(ChronodriveApplication.instance.getComponent().viewModelFactory()) {
                HomepageScreen(
                    onHomepageLoaded = { hasLoaded = true },
                    onClickOrder = ::onClickOrder,
                    onWithKioskRequested = ::onKioskRequested,
                    onWithoutKioskRequested = ::onWithoutKioskRequested,
                    onCopyPromoCodeRequested = { success -> showLocationResult(success) },
                    onProductBlockRedirectRequested = { redirect -> openRedirect(redirect) },
                    onNavigateToDeeplinkRequested = { deeplink, parameters -> openDeepLink(deeplink, parameters) },
                    onShowDeliveryAddressEligibilityRequested = { navigationActivity().navigateToAddressEligibility(isFromHome = true) },
                    onSwitchToDeliveryRequested = { mainActivity()?.switchToHomeDelivery() },
                    onSwitchToDriveRequested = { mainActivity()?.switchToDrive() },
                    onShowNonEligibleAddressRequested = { mainActivity()?.switchDeliveryMode(DeliveryMode.HOME_DELIVERY) },
                    onNavigateToSlotsRequested = { navigationActivity().navigateToDeliverySlots() },
                    onStoryClickRequested = ::openStory,
                    onCategoryRequested = ::openCategory,
                    onCartRedirectionRequested = { mainActivity()?.showCart() },
                    onTinderNewsRequested = {
                        navigationActivity().navigateToTinderNews()
                        trackingManager.trackClickNavigation(
                            click = "navigation",
                            clickChapter1 = "swipe nouveautes"
                        )
                    },
                    onWidgetsOnboardingRequested = { navigationActivity().navigateToWidgets() },
                    onNavigateToWithoutKioskPromotionRequested = { navigationActivity().navigateToWithoutKioskPromotion() },
                    onSeeProductDetailRequested = { product -> navigationActivity().navigateToProductDetail(product) },
                    onSearchRequested = { navigationActivity().navigateToSearch("hp") },
                    onSeeAllClicked = { categoryId, campaignName, positionInHome, deeplink ->
                        openCarouselCategory(categoryId, campaignName, positionInHome, deeplink)
                    },
                    navigateToWithoutKioskPromotion = { navigationActivity().navigateToWithoutKioskPromotion() },
                    onGeolocationErrorAccepted = { accepted ->
                        if (accepted) {
                            // Accepting the geolocation error restarts the journey with skipCheck
                            // set to true, which bypasses the permission check and also passes
                            // true to the view model.
                            startWithoutKioskJourney(true)
                        } else {
                            // Declining only records the popin tracking event; no location work is
                            // started.
                            trackingManager.trackPopin("modale geoloc", "j'ai compris")
                        }
                    },
                    onPostContactSuccess = { mainActivity()?.showSuccessSnackbar() },
                    onPostContactError = { mainActivity()?.showErrorSnackbar() },
                    onNoInternet = { (requireActivity() as BaseNavigationActivity<*>).showNoInternet(binding.root) },
                    onChangeStoreRequested = { mainActivity()?.showStoreSelection() },
                )

                val viewModelFactory = currentViewModelFactory()
                // The compose viewModel call returns the instance already stored for the current
                // owner, so the factory and the saved-state handle are used only when none exists
                // yet.
                viewModel = androidx.lifecycle.viewmodel.compose.viewModel<HomepageViewModel> {
                    viewModelFactory.create(HomepageViewModel::class.java, createSavedStateHandle())
                }
                // Runs once per entry into composition; observeHomepageUiState launches in the
                // view lifecycle scope, so the collection is not cancelled with this effect.
                LaunchedEffect(Unit) {
                    observeHomepageUiState()
                }
                // Runs on every recomposition, so the debug preference is re-sent to the view
                // model each time the content recomposes.
                applyKioskless()
            }
        }
    }

    /**
     * A story without a redirect does nothing. A null mainTitle is sent as an empty story name,
     * and the origin is always "hp".
     */
    private fun openStory(cmsStoryBlock: CmsStoryBlock) {
        val deeplink = cmsStoryBlock.redirect()

        if (deeplink != null) {
            startActivity(
                DeepLinkingActivity.createIntent(
                    requireActivity(),
                    deeplink,
                    ShopParameters().apply {
                        storyName(cmsStoryBlock.mainTitle ?: "")
                        origin("hp")
                    }
                )
            )
        }
    }

    /**
     * Unlike openDeepLink, this path passes no shopping-tools parameters and does not check for an
     * empty redirect.
     */
    private fun openRedirect(redirect: String) {
        navigationActivity().startActivity(
            DeepLinkingActivity.createIntent(requireContext(), redirect)
        )
    }

    private fun openDeepLink(deeplink: String?, shoppingToolsParams: AllParameters?) {
        // A null or empty deeplink is ignored without feedback.
        if(!deeplink.isNullOrEmpty())
            navigationActivity().startActivity(
                DeepLinkingActivity.createIntent(requireActivity(), deeplink, shoppingToolsParams)
            )
    }

    /**
     * Decision order: if a permission is already held, the journey starts. If the user was already
     * asked and no rationale is due for either permission, the system would deny without a prompt,
     * so the app-settings dialog is shown instead. Otherwise both permissions are requested
     * together.
     */
    private fun requestLocationPermission() {
        val hasSeenLocationPermission = settingsRepository
            .isSettingEnabled(SettingsTypeEnum.PREF_SEEN_LOCATION_PERMISSION)

        val canResolve = Utils.hasLocationPermission(binding.root.context)
        if (canResolve) {
            startWithoutKioskJourney(false)
            return
        }

        if (hasSeenLocationPermission &&
            !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
            !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            showAppSettingsDialog()
            return
        }

        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    private fun showAppSettingsDialog() {
        // OK opens this app's details page, addressed by a package URI; on return,
        // onAppSettingsResult continues only if the permission was granted there. Cancel just
        // closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.app_settings_geoloc_or_exit)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
                appSettingsLauncher.launch(intent)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * Wired to the screen's promo-code copy callback. Success shows a success snack, and any
     * failure shows the generic error alert.
     */
    private fun showLocationResult(success: Boolean) {
        if (success) {
            showAlert(SnackType.SUCCESS, getString(R.string.geo_succeed_success_message))
        } else {
            showAlert(SnackType.ALERT, getString(R.string.generic_error))
        }
    }

    private fun applyKioskless() {
        // Pushes the debug preference read by isDebugBypassEnabled into the view model; it does
        // nothing while viewModel is null.
        viewModel?.updateBypassKiosklessGeoloc(isDebugBypassEnabled())
    }

    private fun startWithoutKioskJourney(skipCheck: Boolean) {
        // When skipCheck is false, either fine or coarse permission is enough. Without one,
        // control goes to requestLocationPermission, which can lead back here after a grant.
        if (!skipCheck) {
            val fineLocationPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            val coarseLocationPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

            val hasPermission = fineLocationPermission == PackageManager.PERMISSION_GRANTED ||
                coarseLocationPermission == PackageManager.PERMISSION_GRANTED

            if (!hasPermission) {
                requestLocationPermission()
                return
            }
        }

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed. The location is passed as a suspend lambda, so a fix is fetched only if the
        // view model invokes it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.startWithoutKioskJourney(skipCheck) { getFreshLocationProvider() }?.collect {
                handleWithoutKioskState(it)
            }
        }
    }

    // Requests a single high-accuracy location update and suspends until it arrives.
    @SuppressLint("MissingPermission")
    private suspend fun getFreshLocationProvider(): Location = callbackFlow {
        // One high-accuracy request with a 5,000 ms interval; setMaxUpdates(1) means the callback
        // fires at most once.
        val request = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            5.seconds.inWholeMilliseconds
        ).setMaxUpdates(1).build()

        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val location = locationResult.lastLocation
                // A null lastLocation closes the flow with an exception, so first() rethrows it to
                // the view model instead of waiting forever.
                if (location != null) {
                    // The flow is not closed here; first() cancels collection after this element,
                    // and that cancellation triggers awaitClose's cleanup.
                    trySend(location)
                    return
                }
                close(IllegalStateException("Last location was null"))
            }
        }

        // Callbacks run on the main looper. If the request task fails, the flow is closed with
        // that task's exception.
        fusedLocationClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
            .addOnFailureListener { close(it) }

        // Keeps the flow open until it is closed or cancelled, and removes the callback on every
        // exit path so no updates stay registered.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(callback)
        }
    }.first()

    fun setDeliveryMode(deliveryModeType: DeliveryMode) {
        // Forwarded to the view model; the call is dropped if the screen has not composed yet.
        viewModel?.updateDeliveryModeType(deliveryModeType)
    }

    private fun onClickOrder(
        orderId: String?,
        trackingLabel: String,
        trackingDescription: String,
        isDrive: Boolean,
    ) {
        // While a delivery-mode switch is in progress, only drive clicks get through; other clicks
        // are dropped before any tracking.
        if (deliveryModeRepository.switchingState.value && isDrive.not()) return

        trackingManager.trackClickNavigation(
            click = "gelule commande",
            clickChapter1 = trackingLabel.toTrackingLabel(),
            clickChapter2 = trackingDescription
        )

        // For example, a click with isDrive false and an empty orderId tracks screen "accueil"
        // with level "mes commandes" and then opens the order list.
        if (!isDrive) {
            trackMyOrdersView(orderId)
        }

        when {
            // Drive wins over an order id; only non-drive clicks use orderId to choose between
            // order detail and the order list.
            isDrive -> showKioskDialog()
            !orderId.isNullOrEmpty() -> openOrderDetail(orderId)
            else -> mainActivity()?.openMyOrders()
        }
    }

    /**
     * It tracks the click first and then builds one shared parameter object. After that it takes
     * the first matching route: "favorite" opens favorites, a non-empty deeplink is processed, and
     * anything else opens the shop product list for categoryId. For example, positionInHome 2
     * yields the label "carrousel 2" for both tracking and parameters.
     */
    private fun openCarouselCategory(categoryId: String, campaignName: String, positionInHome: Int, deeplink: String?) {
        trackingManager.trackClickNavigation(
            click = "Voir tous les produits",
            clickChapter1 = "carrousel $positionInHome",
            clickChapter2 = campaignName,
            type = "Publisher",
            id = "carrousel $positionInHome",
            name = campaignName,
            generalPlacement = "hp",
            detailedPlacement = "Shop_Home"
        )
        val parameters = HomepageCarouselParameters()
        parameters.positionInHomepage("carrousel $positionInHome")
        parameters.carouselName(campaignName)
        parameters.originScreen("hp")
        carouselOpened = true

        // The literal "favorite" id takes priority over any deeplink supplied with it.
        if (categoryId == "favorite") {
            deeplinkManager.handleDeeplink(
                Deeplink(DeepLinkDestination.FAVORITES, shoppingToolsParams = parameters.apply { screenName("favoris") })
            )
            return
        }

        if (!deeplink.isNullOrEmpty()) {
            // apply mutates the same parameters object, setting its screen name just before it is
            // handed over.
            deeplinkManager.processDeeplink(deeplink, true, parameters.apply { screenName("rayons") })
            return
        }

        navigationActivity().navigateToProductList(
            ProductListNavigationRequest(
                categoryId,
                productListContext = ProductListContext.SHOP,
                shoppingToolsParams = parameters.apply { screenName("rayons") }
            )
        )
    }

    /**
     * Public entry for retrying; it delegates to the view model's refresh.
     */
    fun onRetry() = refreshHomepage()

    private fun refreshHomepage() {
        viewModel?.refreshHomepage()
    }

    /** The main screen hides the homepage's message when the user comes back to the homepage. */
    fun hideErrorMessage() {
        // Both viewModel and its messageHandler may be null, in which case nothing is hidden.
        viewModel?.messageHandler?.hide()
    }

    fun onResumeRefresh() {
        // Skipped when the fragment is not attached to an activity; otherwise the view model is
        // asked to scroll the homepage back to the top.
        if (!isAdded) return

        viewModel?.updateScrollToTop(true)
    }

    /**
     * Same tracking as onClickOrder, plus the CTA as a third chapter, followed directly by the
     * card dialog.
     */
    private fun onKioskRequested(trackingLabel: String, trackingDescription: String, trackingCTA: String) {
        trackingManager.trackClickNavigation(
            click = "gelule commande",
            clickChapter1 = trackingLabel.toTrackingLabel(),
            clickChapter2 = trackingDescription,
            clickChapter3 = trackingCTA
        )

        showKioskDialog()
    }

    /**
     * Entry point of the journey without a kiosk. If providers are off, the location-settings
     * dialog comes first; otherwise the permission flow starts.
     */
    private fun onWithoutKioskRequested(trackingLabel: String, trackingDescription: String, trackingCTA: String) {
        trackingManager.trackClickNavigation(
            click = "gelule commande",
            clickChapter1 = trackingLabel.toTrackingLabel(),
            clickChapter2 = trackingDescription,
            clickChapter3 = trackingCTA
        )

        val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!isLocationEnabled(lm)) {
            showLocationSettingsDialog()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Success navigates to the dock of the returned site. An error shows a toast mapped from its
     * type, except GEOLOCATION, which returns without a toast. Any other state is ignored.
     */
    private fun handleWithoutKioskState(state: WithoutKioskUiState) {
        when (state) {
            is WithoutKioskUiState.Success -> {
                navigationActivity().navigateToSiteDock(state.dockId, state.siteId)
            }

            is WithoutKioskUiState.Error -> {
                // This when is used as an expression over the enum, so adding a
                // WithoutKioskErrorType value will not compile until it is mapped here.
                val messageRes = when (state.type) {
                    WithoutKioskErrorType.SITE_NOT_OPEN -> R.string.geoav_error_site_not_open
                    WithoutKioskErrorType.NO_ORDER_FOUND -> R.string.geoav_error_no_order_found
                    WithoutKioskErrorType.GEOLOCATION -> return
                    WithoutKioskErrorType.UNKNOWN -> R.string.generic_error
                }
                viewModel?.toastManager()?.show(resources.getString(messageRes))
            }

            else -> Unit
        }
    }

    private fun showLocationSettingsDialog() {
        // OK opens the location-source settings; onLocationSettingsResult then continues into the
        // permission flow only if a provider was turned on.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.geoav_error_location_desc)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                locationSettingsLauncher.launch(intent)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * Reads a debug flag from the prefs preference file; it is false when the key is absent.
     */
    private fun isDebugBypassEnabled(): Boolean {
        return prefs.getBoolean(
            "KEY_DEBUG_BYPASS_KIOSKLESS_GEOLOC_FEATURE_ENABLED",
            false
        )
    }

    private fun openCategory(shelf: Category) {
        mainActivity()?.openCategoryLevel1(
            category = shelf,
            isFromHomepage = true
        )
    }

    private fun openOrderDetail(orderId: String) {
        navigationActivity().navigateToComposeActivity(
            ConfigurationEndpointType.ORDER_DETAIL,
            WebViewOrigin.ORDER_DETAIL,
            orderId
        )
    }

    /** The customer card the main screen asks for (a home deep link to the card): the kiosk's card dialog. */
    fun showUserCard() = showKioskDialog()

    private fun showKioskDialog() {
        // Shown on the activity's fragment manager under its own tag, not as a child of this
        // fragment.
        HomepageCardDialogFragment.newInstance()
            .show(
                requireActivity().supportFragmentManager,
                HomepageCardDialogFragment.tag
            )
    }

    private fun trackMyOrdersView(orderId: String?) {
        // A non-empty orderId tracks the account order-detail screen; otherwise it tracks the
        // order list under the homepage.
        if (!orderId.isNullOrEmpty()) {
            trackingManager.trackScreen(
                screenName = "compte",
                level1 = "mes commandes",
                level2 = "détail"
            )
        } else {
            trackingManager.trackScreen(
                screenName = "accueil",
                level1 = "mes commandes"
            )
        }
    }

    private fun observeHomepageUiState() {
        val lifeCycle = viewLifecycleOwner
        lifeCycle.lifecycleScope.launch {
            // Collection restarts each time the view reaches RESUMED and is cancelled when it
            // falls below. A null viewModel skips only the current resumed period.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val uiStateFlow = viewModel?.getUiStateFlow() ?: return@repeatOnLifecycle
                uiStateFlow.collect { items ->
                    val state = try {
                        // Each emission is a list of states; only the first HomepageUiState is
                        // used. If none is present, the exception that follows ends the collecting
                        // coroutine.
                        items.filterIsInstance<HomepageUiState>().first()
                    } catch (e: NoSuchElementException) {
                        throw Exception(
                            "There is no uiState matching type " + HomepageUiState::class.simpleName +
                                ", please check your usage of CombinedStateFlowBuilder"
                        )
                    }
                    when {
                        state.shouldTrackScreen -> {
                            trackScreen()
                        }
                    }

                    // Reset after every emission, so a true shouldTrackScreen triggers trackScreen
                    // once rather than on every later emission.
                    viewModel?.updateTrackScreen(false)
                }
            }
        }
    }

    fun onScreenResumed() {
        // Called by the host when the homepage is shown again; it goes through the same visibility
        // checks as state-driven tracking.
        trackScreen()
    }

    fun trackScreen() {
        // The homepage view is tracked only when the fragment is visible and the main activity
        // reports it as active; every other case only logs that it was skipped.
        if (isVisible) {
            val activity = mainActivity()
            if (activity != null && activity.isFragmentActive(this)) {
                viewModel?.trackHomepageView()
                return
            }
        }
        Timber.d("trackScreen: Skipped (hasLoaded=%s, isVisible=%s)", hasLoaded, isVisible)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomepageBinding =
        FragmentHomepageBinding.inflate(layoutInflater, container, false)

    // Runs first in onCreate, before the base fragment reads its injected settings.
    override fun initArguments() {
        inject()
    }

    /**
     * Intentionally empty; the UI is built in onViewCreated through setContent.
     */
    override fun setupViews() {
        return
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request codes 120, 250 and 300 are handled. Result 151 refreshes the main activity,
        // 9999 shows its generic error, and other codes do nothing here. super is always called
        // afterwards.
        if (requestCode in arrayOf(120, 250, 300)) {
            when (resultCode) {
                151 -> {
                    refreshMainActivity()
                }

                9999 -> {
                    mainActivity()?.showGenericError()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun refreshMainActivity() {
        mainActivity()?.refreshScreen()
    }

    fun inject() {
        // Fills every @Inject field of this fragment from the application component.
        AppInjector.getComponent().inject(this)
    }

    private fun showAlert(type: SnackType, message: String) {
        // Snacks attach to this fragment's root view; isTemporaryMessageEnabled is passed from
        // toastDisappearanceEnabled unchanged.
        Snack.showSnackWithType(
            activity = navigationActivity(),
            contentView = binding.root,
            snackEnum = type,
            message = message,
            isTemporaryMessageEnabled = toastDisappearanceEnabled
        )
    }

    companion object
}
