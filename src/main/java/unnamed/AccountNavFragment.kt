/*
 * Shows the account area as Compose content inside a view-binding fragment. onViewCreated reads
 * and clears the activity's deferred-navigation flag, then sets content that wraps AccountNavHost
 * in ScaffoldHost. Each user action reaches the host as a lambda that forwards to mainActivity(),
 * skipped when that is null, or to navigationActivity(). The AccountViewModel is obtained during
 * composition and kept in a field, so setDeliveryMode and the update callbacks reach it only after
 * the content has composed. An immediate Play in-app update runs through a launcher registered at
 * construction, and both a failure and any result clear the update availability.
 */
package unnamed

import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType

class AccountNavFragment : BaseViewBindingFragment<ComposeBinding>() {
    /**
     * Assigned only inside AccountNavGraph while composing, so it stays null until the Compose
     * content first runs; calls through it before then do nothing.
     */
    private var viewModel: AccountViewModel? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ComposeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing activity counts as false. The flag is cleared right after reading, so the next
        // onViewCreated sees false unless the activity sets it again.
        val navigationDeferred = mainActivity()?.isNavigationDeferred == true

        mainActivity()?.isNavigationDeferred = false
        binding.composeView.setContent {
            AccountNavContent(navigationDeferred)
        }
    }

    // Runs first in onCreate, before the base fragment reads its injected settings.
    override fun initArguments() {
        AppInjector.getComponent().inject(this)
    }

    override fun setupViews() {
        // No view setup here: the whole UI comes from the Compose content set in onViewCreated.
        return
    }

    /**
     * Calls made before the view model exists are dropped, not queued.
     */
    fun setDeliveryMode(deliveryModeType: DeliveryMode) {
        viewModel?.updateDeliveryModeType(deliveryModeType)
    }

    private val onRefreshTap: () -> Unit = {
        mainActivity()?.refreshScreen()
    }

    private val onCartTap: () -> Unit = {
        mainActivity()?.showCart()
    }

    private val onNotificationsTap: () -> Unit = {
        navigationActivity().navigateToNotificationScreen()
    }

    private val onSettingsTap: () -> Unit = {
        navigationActivity().navigateToAccessibility()
    }

    /**
     * The cast throws ClassCastException if the host is not a BaseNavigationActivity, and
     * binding.root requires the view to exist, so this must only run while the view is alive.
     */
    private val onNoInternetClick: () -> Unit = {
        (requireActivity() as BaseNavigationActivity<*>).showNoInternet(binding.root)
    }

    private val onRetryTap: () -> Unit = {
        mainActivity()?.onRetry()
    }

    /**
     * onHelpCenterTap, onSupportClick and openFaqScreen all open the same FAQ webview.
     * openProfileScreen, openPersonalDataScreen and onPersonalInfoClick likewise share the
     * personal data target.
     */
    private val onHelpCenterTap: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.FAQ, WebViewOrigin.FAQ)
    }

    private val openProfileScreen: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.MY_PERSONAL_DATA, WebViewOrigin.NONE)
    }

    private val openAddressScreen: () -> Unit = {
        navigationActivity().navigateToAddressEligibility(isFromChangeMode = true)
    }

    private val openOrdersScreen: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.MY_ORDERS, WebViewOrigin.MY_ORDERS)
    }

    private val onSupportClick: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.FAQ, WebViewOrigin.FAQ)
    }

    private val openPersonalDataScreen: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.MY_PERSONAL_DATA, WebViewOrigin.NONE)
    }

    private val openPaymentMeansScreen: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.PAYMENTS_MEANS, WebViewOrigin.NONE)
    }

    private val openOleScreen: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.MY_OLE, WebViewOrigin.MY_OLE)
    }

    private val openCreditsScreen: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.MY_CREDITS, WebViewOrigin.MY_CREDITS)
    }

    private val openAccountSection: () -> Unit = {
        mainActivity()?.showAccount()
    }

    private val openStoresScreen: () -> Unit = {
        mainActivity()?.showStoreSelection()
    }

    private val openFaqScreen: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.FAQ, WebViewOrigin.FAQ)
    }

    private val openSubscriptionsScreen: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.MY_SUBSCRIPTIONS, WebViewOrigin.MY_SUBSCRIPTIONS)
    }

    private val openTermsScreen: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.CGV, WebViewOrigin.CGV)
    }

    private val openDeliveryScreen: () -> Unit = {
        mainActivity()?.switchToHomeDelivery()
    }

    private val openVoucherScreen: () -> Unit = {
        mainActivity()?.openSponsorship()
    }

    private val openFavoritesScreen: () -> Unit = {
        mainActivity()?.switchMainFragment(MainFragmentType.FAVORITES)
    }

    private val onLogoutClick: () -> Unit = {
        mainActivity()?.logout(false)
    }

    /**
     * Only records a tab-selection event and navigates nowhere. openSearch passes the same label
     * to navigateToSearch.
     */
    private val onAccountTabClick: () -> Unit = {
        navigationActivity().trackingManager.get().trackTabSelected("tabbar mon compte")
    }

    private val closeAccountScreen: () -> Unit = {
        mainActivity()?.showHomepage()
    }

    private val openLoginScreen: () -> Unit = {
        navigationActivity().navigateToLogin()
    }

    companion object

    @Composable
    private fun AccountNavContent(
        navigationDeferred: Boolean
    ) {
        val appComponent = AppInjector.getComponent()
        // AccountNavGraph reads the factory back through currentViewModelFactory(), so it is
        // called inside this content block.
        ScaffoldHost(
            appComponent.viewModelFactory()
        ) {
            AccountNavGraph(
                navigationDeferred = navigationDeferred
            )
        }
    }

    @Composable
    private fun AccountNavGraph(
        navigationDeferred: Boolean
    ) {
        // Arguments are positional, so their order must match AccountNavHost's parameters exactly.
        // Swapping two () -> Unit lambdas still compiles but wires the wrong action. Properties
        // declared further down, such as onPersonalInfoClick, closeOverlay and startUpdateFlow,
        // are already initialized, because composition runs after construction.
        AccountNavHost(
            openProfileScreen,
            openAddressScreen,
            onSupportClick,
            openPersonalDataScreen,
            openOrdersScreen,
            openPaymentMeansScreen,
            openOleScreen,
            openCreditsScreen,
            openAccountSection,
            openFaqScreen,
            openSubscriptionsScreen,
            openTermsScreen,
            openFavoritesScreen,
            closeAccountScreen,
            navigationDeferred,
            openLoginScreen,
            openVoucherScreen,
            openDeliveryScreen,
            openStoresScreen,
            onPersonalInfoClick,
            { openAppSettings() },
            { openHome() },
            closeOverlay,
            startUpdateFlow,
            onLogoutClick,
            onAccountTabClick,
            { openSearch() },
            onRefreshTap,
            onCartTap,
            onNotificationsTap,
            onSettingsTap,
            onNoInternetClick,
            onRetryTap,
            onHelpCenterTap,
        )

        val factoryProvider = currentViewModelFactory()

        // The view model is built by the app's factory provider, with a SavedStateHandle from the creation extras
        viewModel = viewModel<AccountViewModel>(
            factory = viewModelFactory {
                // The initializer runs only when the owner holds no AccountViewModel yet. On
                // recomposition the existing instance comes back, and the field is reassigned to
                // that same object.
                initializer {
                    factoryProvider.create(AccountViewModel::class.java, createSavedStateHandle())
                }
            }
        )
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created as the Activity Result API requires. requestAppUpdate passes this
     * launcher to the update manager.
     */
    private val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        onUpdateResult(result)
    }

    private fun onUpdateFailed(message: String?) {
        Logger.log("Update flow failed: $message")
        viewModel?.setUpdateAvailability(false)
    }

    private fun requestAppUpdate(
        appUpdateInfo: AppUpdateInfo,
        appUpdateManager: AppUpdateManager
    ) {
        // Only SendIntentException and IllegalStateException are caught and routed to
        // onUpdateFailed, which also turns off update availability. Any other exception propagates
        // to the caller of startUpdateFlow.
        try {
            // Immediate update (full-screen experience)
            val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                .build()

            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateLauncher,
                options
            )
        } catch (e: IntentSender.SendIntentException) {
            onUpdateFailed(e.message)
        } catch (exception: IllegalStateException) {
            onUpdateFailed(exception.message)
        }

    }

    /**
     * The result code is not inspected. Success, cancellation and failure all clear the update
     * availability the same way.
     */
    private fun onUpdateResult(result: ActivityResult) {
        Logger.log("update result $result")
        viewModel?.setUpdateAvailability(false)
    }

    private fun openAppSettings() {
        // Despite the name, this opens the Play Store through PlayStoreLauncher, not the system
        // settings.
        PlayStoreLauncher.openPlayStore(requireActivity())
    }

    private val onPersonalInfoClick: () -> Unit = {
        navigationActivity().openWebviewType(ConfigurationEndpointType.MY_PERSONAL_DATA, WebViewOrigin.NONE)
    }

    private fun openSearch() {
        navigationActivity().navigateToSearch("tabbar mon compte")
    }

    private fun openHome() {
        mainActivity()?.showHomepage()
    }

    private val closeOverlay: () -> Unit = {
        mainActivity()?.dismissPopins()
    }

    /**
     * Passed to AccountNavHost as the update callback, so the caller supplies both the
     * AppUpdateInfo and the manager. This only forwards them to requestAppUpdate.
     */
    private val startUpdateFlow = { updateInfo: AppUpdateInfo, appUpdateManager: AppUpdateManager ->
        requestAppUpdate(updateInfo, appUpdateManager)
    }
}
