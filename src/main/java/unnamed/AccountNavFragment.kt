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
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType

internal class AccountNavFragment : BaseFragment<AccountNavBinding>() {
    private var viewModel: AccountViewModel? = null

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AccountNavBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read before it is cleared, so this view gets the value left by the previous
        // screen; swapping these two steps would always pass false.
        val navigationDeferred = mainActivity()?.isNavigationDeferred() == true

        // Clearing it here means the deferral applies to one view creation only, and a later
        // recreation starts with false.
        mainActivity()?.setNavigationDeferred(false)
        binding.composeView.setContent {
            // The flag is captured once per view creation and does not change while this
            // composition lives.
            AccountNavContent(navigationDeferred)
        }
    }

    override fun unregisterFromBus() {
        Injector.component().inject(this)
    }

    override fun onResumeNoop() {
        return
    }

    /**
     * viewModel is null until AccountNavGraph has composed once, and calls made before that are
     * dropped.
     */
    fun setDeliveryMode(deliveryModeType: DeliveryMode) {
        viewModel?.setDeliveryModeType(deliveryModeType)
    }

    private val onRefreshTap: () -> Unit = {
        navigationActivity().refresh()
    }

    private val onCartTap: () -> Unit = {
        mainActivity()?.openCart()
    }

    private val onNotificationsTap: () -> Unit = {
        mainActivity()?.openNotifications()
    }

    private val onSettingsTap: () -> Unit = {
        mainActivity()?.openSettings()
    }

    /**
     * Throws ClassCastException when the host activity is not a BaseNavigationActivity, unlike the
     * mainActivity() calls, which do nothing when it is null.
     */
    private val onNoInternetClick: () -> Unit = {
        (requireActivity() as BaseNavigationActivity<*>).showNoInternet(binding.root)
    }

    private val onRetryTap: () -> Unit = {
        navigationActivity().retry()
    }

    private val onHelpCenterTap: () -> Unit = {
        mainActivity()?.openHelpCenter()
    }

    private val openProfileScreen: () -> Unit = {
        mainActivity()?.openProfileScreen()
    }

    private val openAddressScreen: () -> Unit = {
        mainActivity()?.openAddressScreen()
    }

    private val openOrdersScreen: () -> Unit = {
        mainActivity()?.openConfigurationEndpoint(ConfigurationEndpointType.MY_ORDERS, AccountScreen.MY_ORDERS)
    }

    private val onSupportClick: () -> Unit = {
        navigationActivity().openSupport()
    }

    private val openPersonalDataScreen: () -> Unit = {
        mainActivity()?.openConfigurationEndpoint(ConfigurationEndpointType.MY_PERSONAL_DATA, AccountScreen.MY_PERSONAL_DATA)
    }

    private val openPaymentMeansScreen: () -> Unit = {
        mainActivity()?.openConfigurationEndpoint(ConfigurationEndpointType.PAYMENTS_MEANS, AccountScreen.PAYMENT_MEANS)
    }

    private val openOleScreen: () -> Unit = {
        mainActivity()?.openConfigurationEndpoint(ConfigurationEndpointType.MY_OLE, AccountScreen.MY_OLE)
    }

    private val openCreditsScreen: () -> Unit = {
        mainActivity()?.openConfigurationEndpoint(ConfigurationEndpointType.MY_CREDITS, AccountScreen.MY_CREDITS)
    }

    private val openAccountSection: () -> Unit = {
        mainActivity()?.openAccountSection()
    }

    private val openStoresScreen: () -> Unit = {
        mainActivity()?.openStores()
    }

    private val openFaqScreen: () -> Unit = {
        mainActivity()?.openConfigurationEndpoint(ConfigurationEndpointType.FAQ, AccountScreen.FAQ)
    }

    private val openSubscriptionsScreen: () -> Unit = {
        mainActivity()?.openConfigurationEndpoint(ConfigurationEndpointType.MY_SUBSCRIPTIONS, AccountScreen.MY_SUBSCRIPTIONS)
    }

    private val openTermsScreen: () -> Unit = {
        mainActivity()?.openConfigurationEndpoint(ConfigurationEndpointType.CGV, AccountScreen.CGV)
    }

    private val openDeliveryScreen: () -> Unit = {
        mainActivity()?.openDelivery()
    }

    private val openVoucherScreen: () -> Unit = {
        mainActivity()?.openVouchers()
    }

    private val openFavoritesScreen: () -> Unit = {
        mainActivity()?.openFavorites()
    }

    private val onLogoutClick: () -> Unit = {
        mainActivity()?.logout()
    }

    private val onAccountTabClick: () -> Unit = {
        navigationActivity().trackTabClick("tabbar mon compte")
    }

    private val closeAccountScreen: () -> Unit = {
        mainActivity()?.closeAccount()
    }

    private val openLoginScreen: () -> Unit = {
        mainActivity()?.openLogin()
    }

    companion object

    @Composable
    private fun AccountNavContent(
        navigationDeferred: Boolean
    ) {
        val appComponent = ChronodriveApplication.instance().appComponent()
        ScaffoldHost(
            appComponent.themeSelector()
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
        // Arguments are positional and most share the type () -> Unit, so a reordering here still
        // compiles but wires taps to the wrong screen.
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

        // The provider is fetched outside the initializer, which only runs the first time this
        // view model is created for the owner.
        val factoryProvider = viewModelFactoryProvider()

        // The view model is built by the app's factory provider, with a SavedStateHandle from the creation extras
        viewModel = viewModel<AccountViewModel>(
            factory = viewModelFactory {
                initializer {
                    factoryProvider.create(AccountViewModel::class.java, createSavedStateHandle())
                }
            }
        )
    }

    /**
     * Registration runs as a property initializer, while the fragment is being constructed;
     * AndroidX rejects registering once the fragment has reached STARTED, so this cannot move into
     * requestAppUpdate.
     */
    private val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        onUpdateResult(result)
    }

    private fun onUpdateFailed(message: String?) {
        Logger2.log("Update flow failed: $message")
        navigationActivity().onAppUpdateFlowFinished()
    }

    private fun requestAppUpdate(
        appUpdateInfo: AppUpdateInfo,
        appUpdateManager: AppUpdateManager
    ) {
        // Every path ends in onAppUpdateFlowFinished: a launch failure through onUpdateFailed, and
        // a completed or cancelled flow through onUpdateResult.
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
     * Any result code, including a cancelled or failed update, ends the flow the same way; the
     * result is only logged.
     */
    private fun onUpdateResult(result: ActivityResult) {
        Logger2.log("update result $result")
        navigationActivity().onAppUpdateFlowFinished()
    }

    private fun openAppSettings() {
        Utils.openPlayStore(requireActivity())
    }

    private val onPersonalInfoClick: () -> Unit = {
        navigationActivity().openPersonalInfo()
    }

    private fun openSearch() {
        mainActivity()?.openSearch()
    }

    private fun openHome() {
        mainActivity()?.openHome()
    }

    private val closeOverlay: () -> Unit = {
        mainActivity()?.closeOverlay()
    }

    /**
     * Adapts requestAppUpdate to the two-argument callback that AccountNavHost takes.
     */
    private val startUpdateFlow = { updateInfo: AppUpdateInfo, appUpdateManager: AppUpdateManager ->
        requestAppUpdate(updateInfo, appUpdateManager)
    }
}
