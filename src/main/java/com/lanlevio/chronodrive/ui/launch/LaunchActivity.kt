/*
 * Runs the app's launch screen. It keeps the system splash screen up while the view model is still
 * in its Init state. It then collects LoadApplicationUiState whenever the activity is started and
 * turns each state into a loading view, an error view or a navigation. Onboarding, main and
 * dispatch navigations go through postNavigation, which posts them on a main-thread Handler. There
 * they wait out the rest of a roughly 3.16 second first-run animation, timed from when the loading
 * view recorded its start. Only one such navigation is pending at a time, and onDestroy cancels
 * it.
 */
package com.lanlevio.chronodrive.ui.launch

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.loading.LoadingAsset
import com.lanlevio.chronodrive.ui.launch.models.LoadApplicationUiState
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.ActivityLaunchBinding
import unnamed.ApplicationComponent
import unnamed.DaggerViewModelFactory
import unnamed.DeeplinkManager
import unnamed.ErrorScreen
import unnamed.IsCustomerBirthdayUseCase
import unnamed.LaunchScreen
import unnamed.LaunchViewModel
import unnamed.Logger
import unnamed.ScaffoldHost
import unnamed.SeasonalLoadingAssetManager
import unnamed.applyInsetsPadding
import unnamed.createViewModelFactory
import unnamed.NavigationRoutes
import unnamed.hide
import dagger.Lazy
import unnamed.show

/**
 * LaunchActivity is the first activity shown to the user when they open the application.
 * It is responsible for displaying the loading screen while the application is initializing,
 * and for navigating to the next screen once the initialization is complete.
 */
class LaunchActivity : BaseNavigationActivity<ActivityLaunchBinding>() {

    companion object

    @Inject
    lateinit var isCustomerBirthdayUseCase: Lazy<IsCustomerBirthdayUseCase>

    @Inject
    lateinit var seasonalLoadingAssetManager: SeasonalLoadingAssetManager

    @Inject
    lateinit var daggerViewModelFactory: DaggerViewModelFactory

    override var allowBackNavigation: Boolean = false

    /**
     * The factory lambda reads daggerViewModelFactory only on first access to viewModel, so
     * injection must be done by then; the first access is in onCreate after super.onCreate.
     */
    val viewModel: LaunchViewModel by viewModels { createViewModelFactory(daggerViewModelFactory) }

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    val handler = Handler(Looper.getMainLooper())
    /**
     * 3.16 seconds in whole milliseconds, that is 3160.
     */
    val animationDelayMillis = 3.16.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    /**
     * The last runnable posted by postNavigation, kept so a newer navigation or onDestroy can
     * cancel it.
     */
    var pendingRunnable: Runnable? = null
    /**
     * Wall-clock start of the full animation; 0 when none was recorded or after hideLoadingView.
     */
    var lastAnimationStartMillis: Long = 0L

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityLaunchBinding =
        ActivityLaunchBinding.inflate(layoutInflater)

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("LaunchActivity onCreate")
        // Handle the splash screen transition.
        val splashScreen = installSplashScreen()
        // super.onCreate runs after installSplashScreen, the order the splash screen library
        // expects.
        super.onCreate(savedInstanceState)
        binding.root.applyInsetsPadding(false, false, false, false)
        // The splash stays on screen only while the state is Init; any other state lets the
        // Compose views show.
        splashScreen.setKeepOnScreenCondition { (viewModel.uiState.value is LoadApplicationUiState.Init) }
        // Launch handling runs only on a fresh start, not on recreation, while loadApp below
        // resubscribes every time.
        if (savedInstanceState == null) {
            viewModel.handleActivityLaunch(isTaskRoot, intent = intent)
        }
        loadApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending navigation is removed so it cannot start activities after this one is
        // destroyed.
        pendingRunnable?.let { handler.removeCallbacks(it) }
    }

    fun loadApp() {
        hideErrorView()
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and begins again when it is
            // started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::handleUiState)
            }
        }
    }

    fun handleUiState(uiState: LoadApplicationUiState) {
        // Init does nothing, leaving the splash condition above in charge.
        when (uiState) {
            is LoadApplicationUiState.ApplicationUpdateRequired -> {
                return finishApp()
            }

            is LoadApplicationUiState.Error -> {
                showErrorView()
            }

            is LoadApplicationUiState.Loading -> {
                showLoadingView(uiState.isLaunchAnimationAlreadySeen)
            }

            is LoadApplicationUiState.ShouldDisconnectUser -> {
                return disconnectUser()
            }

            is LoadApplicationUiState.ShouldLoadDispatch -> {
                return navigateToDispatch(uiState.isLaunchAnimationAlreadySeen)
            }

            is LoadApplicationUiState.ShouldLoadOnboarding -> {
                return navigateToOnboarding(uiState.isLaunchAnimationAlreadySeen)
            }

            is LoadApplicationUiState.ShouldLoadMain -> {
                return navigateToMain(uiState.isLaunchAnimationAlreadySeen)
            }

            is LoadApplicationUiState.ShouldLoadStoreLocator -> {
                return openStoreLocator()
            }

            is LoadApplicationUiState.Init -> {}
            is LoadApplicationUiState.Finish -> {
                return finish()
            }
        }
    }

    private fun finishApp() {
        // The blocking update screen is opened before this activity finishes itself.
        navigateToBlockingUpdate()
        finish()
    }

    fun disconnectUser() {
        navigateToDispatch(isSessionExpired = true)
        // finishAffinity closes this activity together with the activities under it that share its
        // affinity.
        finishAffinity()
    }

    fun navigateToOnboarding(hasAlreadySeenAnimation: Boolean) {
        // The navigation waits for the animation, then clears this activity and those beneath it.
        postNavigation(hasAlreadySeenAnimation) {
            navigateToOnboarding()
            finishAffinity()
        }
    }

    fun navigateToMain(hasAlreadySeenAnimation: Boolean) {
        postNavigation(hasAlreadySeenAnimation) {
            // Unlike onboarding and dispatch, only this activity is finished here.
            startActivity(MainActivity.newIntent(this, intent))
            finish()
        }
    }

    fun navigateToDispatch(hasAlreadySeenAnimation: Boolean) {
        postNavigation(hasAlreadySeenAnimation) {
            navigateToComposeActivity(NavigationRoutes.dispatchRoute())
            finishAffinity()
        }
    }

    fun openStoreLocator() {
        // The store locator opens at once, without waiting for the animation.
        navigateToStoreLocator()
        finish()
    }

    fun getBirthdayLoadingAsset(): LoadingAsset? {
        // The use case is Lazy, so it is created only the first time a connected user reaches this
        // check.
        if (isConnected() && isCustomerBirthdayUseCase.get().invoke()) {
            Logger.debug("Loading birthday asset: user's birthday is today!")
            return LoadingAsset.Birthday
        }
        return null
    }

    fun showErrorView() {
        // Hiding the loading view also resets the animation start to 0.
        hideLoadingView()
        setLightStatusBarIcons(isBlack = false)
        binding.composeErrorView.show()
        binding.composeErrorView.setContent {
            ScaffoldHost(ChronodriveApplication.instance.getComponent().viewModelFactory()) {
                // The error view is hidden before the reload, so a following Loading state shows
                // the loading view alone.
                ErrorScreen(onRetryClick = { hideErrorView(); viewModel.retryLoading() })
            }
        }
    }

    fun showLoadingView(hasAlreadySeenAnimation: Boolean) {
        // Only a first-time loading view records the start time and switches to dark status bar
        // icons; otherwise the mini loader is shown.
        if (!hasAlreadySeenAnimation) {
            lastAnimationStartMillis = System.currentTimeMillis()
            setLightStatusBarIcons(isBlack = true)
        }

        binding.composeLoadingView.setContent {
            val isConnected = isConnected()
            Logger.debug("Display loading")
            var firstName = customerRepository.get().customer?.firstName()
            // The first name is kept only for a connected user; it both chooses the seasonal asset
            // and replaces the screen text.
            firstName = if (isConnected) firstName else null

            LaunchScreen(
                loadingAsset = getBirthdayLoadingAsset() ?: seasonalLoadingAssetManager.getLoadingAsset(
                    firstName
                ),
                overrideText = firstName,
                useMiniLoader = hasAlreadySeenAnimation,
            )
        }
        binding.composeLoadingView.show()
    }

    fun postNavigation(hasAlreadySeenAnimation: Boolean, action: () -> Unit) {
        val runnable = Runnable { action() }
        // Any earlier pending navigation is cancelled, so only the latest state's navigation runs.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = runnable

        val now = System.currentTimeMillis()
        // The conversion from milliseconds to milliseconds changes nothing; the value is the time
        // elapsed since the animation started.
        val animDuration = TimeUnit.MILLISECONDS.toMillis(now - lastAnimationStartMillis)
        val delay = if (hasAlreadySeenAnimation) {
            0L
        } else {
            // Example: the animation started at 1000 ms and now is 2500 ms, so the delay is 3160 -
            // 1500 = 1660 ms. If the start is 0, the elapsed time is the whole epoch time, the
            // delay is negative, and the Handler runs the navigation at once.
            animationDelayMillis - animDuration
        }
        handler.postDelayed(runnable, delay)
    }

    fun hideLoadingView() {
        binding.composeLoadingView.hide()
        lastAnimationStartMillis = 0L
    }

    fun hideErrorView() {
        binding.composeErrorView.hide()
    }
}
