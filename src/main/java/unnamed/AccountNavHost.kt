/*
 * Wraps the account screen in a Compose navigation host that has a single route and wires each of
 * the screen's request callbacks. A callback is either one of this function's own lambda
 * parameters, passed through unchanged, or a lambda that calls a navigation method on the hosting
 * activity. The activity is read from LocalActivity and cast. Activity-backed callbacks do nothing
 * when that cast fails, and the ones that need MainActivity also do nothing under any other
 * BaseNavigationActivity.
 */
package unnamed

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity

/** Route of the account tab's home, the one destination of its host. */
private const val ACCOUNT_ROUTE = "account"

/**
 * The account tab's navigation host (AccountNavFragment's content): the account screen, its
 * entries wired to the fragment's actions; the screens of their own open through the host
 * activity's navigation (create account, environment, log, custom date, fidelity, ...).
 */
@Composable
fun AccountNavHost(
    openProfileScreen: () -> Unit,
    openAddressScreen: () -> Unit,
    onSupportClick: () -> Unit,
    openPersonalDataScreen: () -> Unit,
    openOrdersScreen: () -> Unit,
    openPaymentMeansScreen: () -> Unit,
    openOleScreen: () -> Unit,
    openCreditsScreen: () -> Unit,
    openAccountSection: () -> Unit,
    openFaqScreen: () -> Unit,
    openSubscriptionsScreen: () -> Unit,
    openTermsScreen: () -> Unit,
    openFavoritesScreen: () -> Unit,
    closeAccountScreen: () -> Unit,
    navigationDeferred: Boolean,
    openLoginScreen: () -> Unit,
    openVoucherScreen: () -> Unit,
    openDeliveryScreen: () -> Unit,
    openStoresScreen: () -> Unit,
    onPersonalInfoClick: () -> Unit,
    openAppSettings: () -> Unit,
    openHome: () -> Unit,
    closeOverlay: () -> Unit,
    startUpdateFlow: (AppUpdateInfo, AppUpdateManager) -> Unit,
    onLogoutClick: () -> Unit,
    onAccountTabClick: () -> Unit,
    openSearch: () -> Unit,
    onRefreshTap: () -> Unit,
    onCartTap: () -> Unit,
    onNotificationsTap: () -> Unit,
    onSettingsTap: () -> Unit,
    onNoInternetClick: () -> Unit,
    onRetryTap: () -> Unit,
    onHelpCenterTap: () -> Unit,
) {
    // The controller is remembered, so it keeps its back stack across recompositions of this host.
    val navController = rememberNavController()
    // The as? cast gives null when the activity is not a BaseNavigationActivity. Every activity?.
    // call below then becomes a no-op instead of throwing.
    val activity = LocalActivity.current as? BaseNavigationActivity<*>
    // With a single destination, the back stack of this controller only ever holds the account
    // route.
    NavHost(navController = navController, startDestination = ACCOUNT_ROUTE) {
        composable(ACCOUNT_ROUTE) {
            // The tab is tracked each time its home shows.
            LaunchedEffect(Unit) { onAccountTabClick() }
            // Activity-backed lambdas resolve their target only when they are invoked, not at
            // composition. Some screen names map to differently named parameters: forceUpdateInit
            // gets navigationDeferred, onRateAppRequested gets openAppSettings,
            // onAccessibilityRequested gets onSettingsTap, and both onNoInternetPageRequested and
            // onNoInternet get onNoInternetClick.
            AccountScreen(
                onLoginRequested = openLoginScreen,
                onCreateAccountRequested = { activity?.navigateToCreateAccount() },
                onNotificationsListRequested = onNotificationsTap,
                onPersonalDataRequested = openPersonalDataScreen,
                onOrdersRequested = openOrdersScreen,
                onPaymentMeansRequested = openPaymentMeansScreen,
                onOleRequested = openOleScreen,
                onCreditsRequested = openCreditsScreen,
                onSponsorshipRequested = openVoucherScreen,
                onFaqRequested = openFaqScreen,
                onPreferencesRequested = openSubscriptionsScreen,
                onLegalInfoRequested = openTermsScreen,
                onNoInternetPageRequested = onNoInternetClick,
                onChangeConfigurationRequested = { activity?.navigateToEnvironment() },
                forceUpdateInit = navigationDeferred,
                onShowDeliveryAddressEligibilityRequested = openAddressScreen,
                onSwitchToDeliveryRequested = openDeliveryScreen,
                onSwitchToDriveRequested = { (activity as? MainActivity)?.switchToDrive() },
                onShowNonEligibleAddressRequested = { activity?.navigateToAddressEligibility(isEditing = true) },
                onNavigateToSlotsRequested = { activity?.navigateToDeliverySlots() },
                onRateAppRequested = openAppSettings,
                onLogRequested = { activity?.navigateToLog() },
                onCustomDateRequested = { activity?.navigateToCustomDate() },
                onUpdateRequested = startUpdateFlow,
                onFidelityRequested = { activity?.navigateToFidelityScreen() },
                onSearchRequested = openSearch,
                onCartRequested = onCartTap,
                onAccessibilityRequested = onSettingsTap,
                navigateToWithoutKioskPromotion = { activity?.navigateToWithoutKioskPromotion() },
                onPostContactSuccess = { (activity as? MainActivity)?.showSuccessSnackbar() },
                onPostContactError = { (activity as? MainActivity)?.showErrorSnackbar() },
                onNoInternet = onNoInternetClick,
                onChangeStoreRequested = openStoresScreen,
                onOpenOnboardingRequested = { activity?.navigateToWidgets() },
            )
        }
    }
}
