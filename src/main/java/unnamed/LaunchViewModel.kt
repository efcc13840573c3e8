/*
 * Drives the launch screen and exposes its progress as a LoadApplicationUiState flow.
 * handleActivityLaunch is the entry point and runs only once per instance. It may finish at once
 * when a launcher relaunch finds the app already ready; otherwise it forwards any deeplink and
 * then calls loadApplication. loadApplication waits briefly for customer data, publishes Loading
 * and passes the use case's result to applyLoadingResult, which also saves the previous version
 * and the animation-seen flag. Most dependencies are dagger Lazy, so each one is obtained only
 * when a branch first needs it.
 */
package unnamed

import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.Lazy
import com.lanlevio.chronodrive.model.auth.AuthState
import com.lanlevio.chronodrive.model.loading.AppLoadingResult
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import com.lanlevio.chronodrive.ui.launch.models.LoadApplicationUiState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class LaunchViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val appLoadingUseCase: Lazy<AppLoadingUseCase>,
    private val authenticationRepository: Lazy<AuthenticationRepository>,
    private val getCurrentSiteIdUseCase: Lazy<GetCurrentSiteIdUseCase>,
    private val appSessionManager: AppSessionManager,
    private val favoriteManager: Lazy<FavoriteProductsRepository>,
    private val searchManager: Lazy<SearchRepository>,
    private val lazyPreferences: Lazy<SharedPreferences>,
    private val settingsRepository: Lazy<SettingsRepository>,
    private val categoryManager: Lazy<CategoryManager>,
    private val deeplinkManager: Lazy<DeeplinkManager>,
    private val trackingManager: Lazy<AnalyticsTracker>,
    private val customerRepository: Lazy<CustomerRepository>
) : BaseViewModel() {

    /**
     * Adds a second layer of laziness, so the SharedPreferences are fetched only on the first
     * getPreferences call.
     */
    private val preferences = lazy { lazyPreferences.get() }

    private val _uiState: MutableStateFlow<LoadApplicationUiState>
    val uiState: StateFlow<LoadApplicationUiState>

    private var isDiscoveryMode: Boolean

    init {
        // An already active session starts directly in Loading(true); otherwise the state stays
        // Init until loadApplication publishes Loading.
        _uiState = MutableStateFlow(
            if (appSessionManager.isSessionActive()) LoadApplicationUiState.Loading(true)
            else LoadApplicationUiState.Init
        )
        uiState = _uiState.asStateFlow()
        // Only a stored true enables discovery mode, so a missing key or false leaves it off.
        isDiscoveryMode = savedStateHandle.get<Boolean>("EXTRA_IS_DISCOVERY_MODE") == true
    }

    // Makes sure the activity launch is only handled once
    private var launchHandled = false

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    private suspend fun loadApplication() {
        withContext(Dispatchers.Default) {
            // The whole load runs on Dispatchers.Default, and setLoading(true) is the first step.
            appSessionManager.setLoading(true)

            val authState = authenticationRepository.get().checkUserConnection()
            if (authState is AuthState.Connected) {
                try {
                    // Wait for customer data to ensure it's available before proceeding
                    withTimeout(1.toDuration(DurationUnit.SECONDS)) {
                        customerRepository.get().customerState
                            .filterNotNull()
                            .first()
                    }
                } catch (e: Exception) {
                    Logger.warn(e, "Customer data took too long to load, proceeding with null")
                }
            }

            // The session flag is read after the wait and is used twice: for the Loading state and
            // as the animation-already-seen flag.
            val isSessionActive = isSessionActive()
            _uiState.update { LoadApplicationUiState.Loading(isSessionActive) }
            val result = appLoadingUseCase.get().loadAppConfiguration(isDiscoveryMode)
            applyLoadingResult(result, isSessionActive)
        }
    }

    /** Loads the application again, as the error screen's retry asks. */
    fun retryLoading() {
        // Starts a fresh load without touching launchHandled, and skips the relaunch check and the
        // deeplink handling.
        viewModelScope.launch { loadApplication() }
    }

    private fun applyLoadingResult(
        result: AppLoadingResult,
        isLaunchAnimationAlreadySeen: Boolean
    ) {
        // Each result maps to exactly one state. Store locator, main and from-scratch results also
        // mark the animation as seen, while update, error and disconnect results do not.
        when (result) {
            is AppLoadingResult.UpdateRequired -> {
                _uiState.value = LoadApplicationUiState.ApplicationUpdateRequired
            }
            is AppLoadingResult.Error -> {
                _uiState.value = LoadApplicationUiState.Error
            }
            is AppLoadingResult.DisconnectUser -> {
                _uiState.value = LoadApplicationUiState.ShouldDisconnectUser
            }
            is AppLoadingResult.LoadStoreLocator -> {
                _uiState.value = LoadApplicationUiState.ShouldLoadStoreLocator
                setAnimationSeen()
            }
            is AppLoadingResult.LoadMain -> {
                _uiState.value = LoadApplicationUiState.ShouldLoadMain(isLaunchAnimationAlreadySeen)
                setAnimationSeen()
            }
            is AppLoadingResult.LoadFromScratch -> {
                // A from-scratch load clears favorites and search history before it chooses
                // between onboarding and dispatch.
                favoriteManager.get().clearFavorites()
                searchManager.get().clearHistory()

                val shouldLoadOnboarding =
                    !settingsRepository.get().isSettingEnabled(SettingsTypeEnum.PREF_ONBOARDING_SEEN)
                val previousVersion = getPreviousVersion()
                // An empty stored version, meaning nothing was ever saved, never counts as an
                // upgrade, so isVersionOlder only receives a stored value.
                val isMajorVersionUpgrade = (previousVersion.isNotEmpty() && isVersionOlder(previousVersion))

                // For example, with onboarding seen and a stored "9.10.2", 9 > 9 is false and
                // dispatch is shown; a stored "8.4.0" gives 9 > 8, so onboarding is shown again.
                if (shouldLoadOnboarding || isMajorVersionUpgrade) {
                    _uiState.value = LoadApplicationUiState.ShouldLoadOnboarding(isLaunchAnimationAlreadySeen)
                } else {
                    _uiState.value = LoadApplicationUiState.ShouldLoadDispatch(isLaunchAnimationAlreadySeen)
                }
                // The version is saved only after the comparison, so the next from-scratch load
                // compares against this run's value.
                savePreviousVersion()
                setAnimationSeen()
            }
        }
    }

    private fun getPreferences(): SharedPreferences = preferences.value

    // True when the current major version is greater than the given one
    fun isVersionOlder(previousVersion: String): Boolean = run {
        val versionParts = "9.57.0".split("\\.".toRegex())
        val previousVersionParts = previousVersion.split("\\.".toRegex())

        // Only index 0 of each split is compared; minor and patch parts are ignored, so "9.0.0"
        // gives false.
        versionParts[0].toInt() > previousVersionParts[0].toInt()
    }

    fun getPreviousVersion(): String =
        getPreferences().getString(PREF_PREVIOUS_VERSION, "") ?: ""

    private fun savePreviousVersion() {
        // The core-ktx edit block applies its change asynchronously by default.
        getPreferences().edit {
            putString(PREF_PREVIOUS_VERSION, "9.57.0")
        }
    }

    fun setAnimationSeen() {
        appSessionManager.setAnimationSeen(true)
    }

    private fun isSessionActive(): Boolean = appSessionManager.isSessionActive()

    /**
     * Ready means three things: the app is loaded, the site id passes isValidSiteId, and
     * getCategories(1) is non-empty. An exception in either lookup counts as a null id or as no
     * categories, giving not ready.
     */
    private fun isAppReady(): Boolean {
        if (!appSessionManager.isAppLoaded()) return false
        val siteId = runCatching { getCurrentSiteIdUseCase.get().execute() }.getOrNull()
        val hasCategories = runCatching { categoryManager.get().getCategories(1).isNotEmpty() }.getOrDefault(false)
        return isValidSiteId(siteId) && hasCategories
    }

    private suspend fun handleDeeplink(data: String) = run<Unit> {
        // Custom-scheme links go to processDeeplink and may then be tracked as a widget launch.
        // Links containing either web host go to handleAppLink, and any other data is ignored.
        if (data.startsWith("chronodrive://")) {
            deeplinkManager.get().processDeeplink(data)
            handleWidgetDeeplink()
        } else if (data.contains("https://www.shop.example") ||
            data.contains("qlf-shop-web.example")
        ) {
            deeplinkManager.get().handleAppLink(data)
        }
    }

    // Tracks the launch when the current deeplink comes from a widget
    private fun handleWidgetDeeplink() {
        val deeplinkDestinationList = listOf(
            DeepLinkDestination.WIDGET_LOGIN,
            DeepLinkDestination.WIDGET_ORDERS,
            DeepLinkDestination.WIDGET_HOME_CARD
        )
        val deeplink = deeplinkManager.get().getDeeplink()
        // A null deeplink gives a null enum, which the list does not contain, so nothing is
        // tracked.
        if (!deeplinkDestinationList.contains(deeplink?.deeplinkEnum)) return

        trackingManager.get().setPendingWidgetSource()
    }

    fun handleActivityLaunch(isTaskRoot: Boolean, intent: Intent?) {
        if (launchHandled) return
        // The flag is set synchronously before the coroutine starts, so any later call on this
        // instance returns at once, even while the first launch is still running.
        launchHandled = true

        viewModelScope.launch {
            // Readiness is checked only for a non-root activity started by the launcher's MAIN
            // intent. If the app is ready, Finish is emitted and neither the deeplink nor the load
            // runs.
            if (!isTaskRoot && intent != null &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                intent.action == Intent.ACTION_MAIN
            ) {
                val isReady = withContext(Dispatchers.Default) { isAppReady() }
                if (isReady) {
                    _uiState.value = LoadApplicationUiState.Finish
                    return@launch
                }
            }

            // The deeplink is handled only when the intent carries data. It completes before
            // loadApplication because both run one after the other in the same coroutine.
            intent?.dataString?.let {
                withContext(Dispatchers.Default) { handleDeeplink(it) }
            }

            loadApplication()
        }
    }

    companion object {
        private const val PREF_PREVIOUS_VERSION = "PREF_PREVIOUS_VERSION"
    }
}
