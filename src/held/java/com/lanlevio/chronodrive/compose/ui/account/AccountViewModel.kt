/*
 * Gathers account details from injected managers into a single state snapshot, exposes it as
 * `items`, and forwards user actions back to those managers. Construction must inject dependencies
 * before building state, because every manager field is lateinit and unset until injection.
 * `updateUiState` reads login, customer, order, coupon, message, site and configuration data,
 * records a page view, then writes all of it into the state in one update. `applyCoupons` reads
 * the email stored in that state rather than asking the user manager again.
 */
package com.lanlevio.chronodrive.compose.ui.account

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import co.reachfive.identity.sdk.core.models.AuthToken
import com.lanlevio.chronodrive.ui.account.AccountNavFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import unnamed.AccountUiState
import unnamed.AnalyticsTracker
import unnamed.AppComponent
import unnamed.BaseViewModel
import unnamed.ChronodriveEnvironmentManager
import unnamed.ChronodriveUserManager
import unnamed.ConfigurationManager
import unnamed.CouponManager
import unnamed.CustomerSiteManager
import unnamed.DeliveryModeManager
import unnamed.InAppMessagesManager
import unnamed.LoyaltyManager
import unnamed.NewFeatureTagsManager
import unnamed.OrderManager
import unnamed.PopinManager
import unnamed.ReachFiveManager
import unnamed.UiItemsBuilder
import unnamed.UserSessionManager

/**
 * Also a lifecycle observer, so it reacts to resume events once it is registered with a lifecycle.
 */
class AccountViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel(),
    DefaultLifecycleObserver {

    @Inject
    lateinit var popinManager: PopinManager

    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var appStateManager: ChronodriveEnvironmentManager

    @Inject
    lateinit var deliveryModeManager: DeliveryModeManager

    @Inject
    lateinit var newFeatureTagsManager: NewFeatureTagsManager

    @Inject
    lateinit var chronodriveUserManager: ChronodriveUserManager

    @Inject
    lateinit var loyaltyManager: LoyaltyManager

    @Inject
    lateinit var customerSiteManager: CustomerSiteManager

    @Inject
    lateinit var inAppMessagesManager: InAppMessagesManager

    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var couponManager: CouponManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var userSessionManager: UserSessionManager

    @Inject
    lateinit var reachFiveManager: ReachFiveManager

    /**
     * Only `updateUiState` writes this flow, and it starts from a default `AccountUiState`.
     */
    private val uiState = MutableStateFlow(AccountUiState())
    /**
     * Public view of the account screen, built from `uiState` so it follows each state update.
     */
    val items = UiItemsBuilder()
        .from(uiState)
        .build<List<Any>>()

    init {
        // Must run before `updateUiState`, which reads the lateinit managers.
        injectDependencies()
        updateUiState()
    }

    private fun updateUiState() {

        val isLoyaltyEnabled = loyaltyManager.getLoyaltyStatus()

        val customerSiteName = customerSiteManager.getCustomerSiteName()
        // The site is looked up for whichever delivery mode is current when this runs.
        val deliverySite = customerSiteManager.getDeliverySite(deliveryModeManager.deliveryMode)

        val isLoggedIn = chronodriveUserManager.isLoggedIn()
        val messagesCount = inAppMessagesManager.getMessagesCount()

        val customer = chronodriveUserManager.user
        // With no user, this falls back to an empty string, so the state never holds a null first
        // name.
        val customerName = customer?.firstName ?: ""
        val customerEmail = chronodriveUserManager.getEmail()
        val ordersCount = orderManager.getOrders().count()

        // Coupons are counted for the email read just above, which is the same email
        // `applyCoupons` uses later.
        val couponsCount = couponManager.getCouponsCount(customerEmail)

        val conf = configurationManager.getConfiguration()

        // A page view is recorded every time the state is rebuilt, not only on first display.
        trackingManager.trackPage(
            category = "compte",
            pageTitle = AccountNavFragment::class.java.name,
            view = "accueil",
            customerId = messagesCount
        )

        // Page Title
        trackingManager.setPageTitle("mon compte")

        // `update` swaps in a copy in one step, and fields not listed keep their previous values.
        uiState.update {
            it.copy(
                isLogin = isLoggedIn,
                firstName = customerName,
                email = customerEmail,
                inAppMessagesCount = messagesCount,
                ordersCount = ordersCount,
                couponsCount = couponsCount,
                customerSiteName = customerSiteName,
                isLoyaltyEnabled = isLoyaltyEnabled,
                configuration = conf,
                deliverySite = deliverySite
            )
        }
    }

    override fun inject(applicationComponent: AppComponent) {
        applicationComponent.inject(this)
    }


    // Stores fixed test tokens, keeping the current refresh token, type and expiry
    fun saveAuthToken() {
        // The current token is read separately for each field, and a missing token makes all three
        // of them null.
        reachFiveManager.setAuthToken(
            AuthToken(
                "<JWT_PLACEHOLDER_1>",
                "<JWT_PLACEHOLDER_2>",
                refreshToken = reachFiveManager.getAuthToken()?.refreshToken,
                tokenType = reachFiveManager.getAuthToken()?.tokenType,
                expiresIn = reachFiveManager.getAuthToken()?.expiresIn
            )
        )
    }

    // Stores fixed test tokens including a fixed refresh token
    fun saveRefreshedAuthToken() {
        // Only the refresh token is replaced here, while the token type and expiry come from the
        // stored token.
        reachFiveManager.setAuthToken(
            AuthToken(
                "<JWT_PLACEHOLDER_1>",
                "<JWT_PLACEHOLDER_2>",
                refreshToken = "<REFRESH_TOKEN_PLACEHOLDER>",
                tokenType = reachFiveManager.getAuthToken()?.tokenType,
                expiresIn = reachFiveManager.getAuthToken()?.expiresIn
            )
        )
    }


    fun dismissNewFeatures() {
        newFeatureTagsManager.clear()
    }

    fun dismissPopin() {
        popinManager.dismiss()
    }

    /**
     * Refreshes each time the observed lifecycle reaches resumed.
     */
    override fun onResume(owner: LifecycleOwner) {
        refresh()
    }

    fun resetDeliveryMode() {
        deliveryModeManager.reset(true)
    }

    fun applyCoupons() {
        // Uses the email captured at the last state build, so it is empty or stale if the state
        // was never built or is outdated.
        couponManager.applyCoupons(uiState.value.email)
    }
}
