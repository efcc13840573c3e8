/*
 * Hosts the main screen: the homepage sits permanently in its own container, while the shelves,
 * favorites and account tabs and every pushed category or product list share a second container
 * that the bottom navigation switches between. onCreate runs the whole setup only when a current
 * site id exists, and otherwise hands over to onboarding. The view model's uiState carries one
 * pending action at a time, which handleEvent turns into navigation, logout, popins or
 * delivery-mode refreshes. loadDeeplink reads the pending deeplink on every resume and on
 * LoadDeeplink events, routes it by destination and then clears it. currentFragment records the
 * active tab root, and the pending popin fields hold content until the consent UI closes and the
 * activity is resumed.
 */
package com.lanlevio.chronodrive

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.preference.PreferenceManager
import co.reachfive.identity.sdk.core.models.ReachFiveError
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome.CmsLadEligibilityWelcomeContent
import com.lanlevio.chronodrive.model.auth.LogoutReason
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.category.kamino.sponsored_products_list.SponsoredProductsListNavigationParams
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.deeplink.DeeplinkCategoryFilter
import com.lanlevio.chronodrive.model.deeplink.DeeplinkCategoryFilter.Companion.getCategoryFilters
import com.lanlevio.chronodrive.model.lad.welcome.LadWelcomeContent
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters
import com.lanlevio.chronodrive.util.shopping_tools.HomepageCarouselParameters
import com.lanlevio.chronodrive.util.shopping_tools.SponsoredProductListParameters
import com.lanlevio.chronodrive.widget.AnimatedBottomNavigationView
import com.melvarel.sdk.SMCallback
import com.melvarel.sdk.SMEventUserLogin
import com.melvarel.sdk.SMManager
import java.time.LocalDateTime
import java.util.Hashtable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import unnamed.ActivityMainBinding
import unnamed.AppBadgeHelper
import unnamed.AuthenticationRepository
import unnamed.BaseViewBindingFragment
import unnamed.DeepLinkDestination
import unnamed.DeliveryInformationResolver
import unnamed.InAppMessageRepository
import unnamed.Logger
import unnamed.ScaffoldHost
import unnamed.Snack
import unnamed.SnackType
import unnamed.StoreDetailComponent
import unnamed.WebViewOrigin
import unnamed.applyInsetsPadding
import unnamed.createViewModelFactory
import androidx.lifecycle.LifecycleObserver
import unnamed.ApplicationComponent
import unnamed.CurrentSiteRepository
import unnamed.DaggerViewModelFactory
import unnamed.DateManager
import unnamed.DateUtils
import unnamed.DeeplinkManager
import unnamed.DeliveryMode
import unnamed.DeliveryModeRepository
import unnamed.DeliveryModeSwitcher
import unnamed.DeliveryModeSwitchDialog
import unnamed.DidomiListener
import unnamed.DidomiManager
import unnamed.LoginCancelledException
import unnamed.MainEvent
import unnamed.MainUiState
import unnamed.MainFragmentType
import unnamed.MainViewModel
import unnamed.PendingNavigationManager
import unnamed.HomepageFragment
import unnamed.MerchPopinBottomSheetFragment
import unnamed.BasePopinBottomSheetFragment
import unnamed.CmsPopinDialog
import unnamed.CustomSnackbar
import unnamed.LadEligibilityWelcomeBottomSheet
import unnamed.LadEligibilityWelcomeDialog
import unnamed.LadWelcomeBottomSheet
import unnamed.LadWelcomeDialog
import unnamed.PopinDialog
import unnamed.PopinListener
import unnamed.NewFeatureTagManager
import unnamed.IsWithoutKioskSegmentUseCase
import unnamed.CustomerSessionManager
import unnamed.ConsentDialog
import unnamed.PrividexManager
import unnamed.PopinType
import unnamed.SiteRepository
import unnamed.Utils
import unnamed.WidgetUpdaterManager
import unnamed.hide
import unnamed.setVisible
import unnamed.show
import unnamed.AccountNavFragment
import unnamed.CategoryListLevel0Fragment
import unnamed.CategoryListLevel1Fragment
import unnamed.CategoryListLevel2Fragment
import unnamed.ProductListComposeFragment

/**
 * The activity also acts as the DeliveryModeSwitcher (switchToHomeDelivery, switchToDrive,
 * switchDeliveryMode) and the PopinListener (onPopinClosed). onCreate registers it as an observer
 * of the process lifecycle, and onDestroy removes it.
 */
class MainActivity : BaseNavigationActivity<ActivityMainBinding>(), DeliveryModeSwitcher, PopinListener, LifecycleObserver {
    /**
     * Holds the deeplink waiting to be handled. loadDeeplink reads it several times and clears it
     * at the end of routing.
     */
    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var inAppMessagesManager: InAppMessageRepository

    /**
     * onResume checks this for a pending account navigation, resets the flag first and only then
     * opens the account tab, so the tab is opened once per request.
     */
    @Inject
    lateinit var pendingNavigationManager: PendingNavigationManager

    @Inject
    lateinit var widgetUpdaterManager: WidgetUpdaterManager

    /**
     * showNextPopin asks this to display its consent only when the user is connected, the consent
     * UI is not on screen and the homepage is visible.
     */
    @Inject
    lateinit var prividexConsentManager: PrividexManager

    /**
     * findActiveTag yields a single tag or null. showNewFeatureTags and markNewFeatureTagsSeen
     * both branch on its identifier.
     */
    @Inject
    lateinit var newFeatureTagManager: NewFeatureTagManager

    /**
     * Supplies the current date-time that onResume compares against the fixed window that controls
     * the account tab icon.
     */
    @Inject
    lateinit var dateManager: DateManager

    @Inject
    lateinit var daggerViewModelFactory: DaggerViewModelFactory

    @Inject
    lateinit var isWithoutKioskSegmentUseCase: IsWithoutKioskSegmentUseCase

    @Inject
    lateinit var sessionManager: CustomerSessionManager

    @Inject
    lateinit var siteRepository: SiteRepository

    @Inject
    lateinit var currentSiteRepository: CurrentSiteRepository

    @Inject
    lateinit var deliveryModeRepository: DeliveryModeRepository

    /**
     * switchToHomeDelivery asks this whether the current delivery information is eligible to home
     * delivery before it decides to switch.
     */
    @Inject
    lateinit var getCurrentDeliveryInformationUseCase: DeliveryInformationResolver

    /**
     * setupDidomi gives this a listener that keeps didomiShown up to date and replays the pending
     * popins once the consent UI closes.
     */
    @Inject
    lateinit var didomiManager: DidomiManager

    /**
     * The view model is created lazily through the injected factory. Reading it before
     * daggerViewModelFactory is injected would throw, because the factory is a lateinit property.
     */
    private val viewModel: MainViewModel by viewModels { createViewModelFactory(daggerViewModelFactory) }

    /**
     * The tab root the activity treats as active. It is homepageFragment while the home container
     * is shown, otherwise the fragment last placed by switchMainFragment. replaceFragment never
     * changes it, so a pushed category or product list leaves it on the tab root beneath, and
     * isFragmentActive, the back handler and loadDeeplink all rely on that.
     */
    private var currentFragment: BaseViewBindingFragment<*>? = null
    /**
     * Assigned only in onCreate, and only when a current site id exists. refreshAllData checks
     * isInitialized before use, while updateFragmentsDeliveryMode, showHomepage and
     * switchMainFragment(HOME) read it directly.
     */
    private lateinit var homepageFragment: HomepageFragment
    /**
     * Mirrors whether the consent UI is on screen, as reported to the listener in setupDidomi.
     * While it is true, showCmsPopin and showLadWelcome park their content instead of showing it.
     */
    private var didomiShown: Boolean = false
    /**
     * Content parked by showCmsPopin and showLadWelcome while they cannot show it. Each new call
     * replaces the earlier value, and it is set to null once shown. showNextPopin replays the LAD
     * welcome before the CMS popin.
     */
    private var pendingCmsPopin: CmsPopinContent? = null
    private var pendingLadWelcome: LadWelcomeContent? = null
    /**
     * References to the popin on screen, kept so that dismissPopins, onConfigurationChanged and
     * onPause can close it. Each is replaced whenever a new dialog or bottom sheet is shown.
     */
    private var currentBottomSheet: BasePopinBottomSheetFragment? = null
    private var currentDialog: PopinDialog? = null
    /** Snacks shown while the main screen was behind another one wait here until it comes back. */
    private val pendingSnackbarHolder get() = snackManager
    var isNavigationDeferred: Boolean = false

    /** Tag of this screen in the log. */
    private val logTag: String = "MainActivity"

    companion object {
        /**
         * Builds the launch intent with FLAG_ACTIVITY_CLEAR_TOP, so the activities above an
         * existing MainActivity in the task are finished. All extras of intentExtras are copied
         * over, and nothing is copied when it is null. An "action_key" extra among them is read by
         * handleIntentAction.
         */
        fun newIntent(
            context: Context,
            intentExtras: Intent?,
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (intentExtras != null) {
                intent.putExtras(intentExtras)
            }
            return intent
        }
    }

    /**
     * Every in-app message notification from SMManager's observer manager ignores its payload and
     * makes inAppMessagesManager fetch the messages again. The manager takes this activity as its
     * owner.
     */
    private fun setupInAppMessages() {
        SMManager.getInstance().observerManager.observeInAppMessages(this) { _ ->
            inAppMessagesManager.fetchInAppMessages()
        }
    }

    fun onRetry() {
        viewModel.handleAppForeground()
    }

    /**
     * Reads the customer from customerRepository, and yields null when no customer is held there.
     * getCustomerFirstName, sendMelvarelUserLogin and switchToDrive build on it.
     */
    fun getCustomer(): Customer? = customerRepository.get().customer

    /**
     * Applies fades to the enter, exit, pop-enter and pop-exit animations, in the argument order
     * of setCustomAnimations. replaceFragment runs it before adding the fragment, and only for the
     * category screens that pass it in.
     */
    val fragmentAnimationCallback: (FragmentTransaction) -> Unit = {
        it.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out,
            R.anim.fade_in,
            R.anim.fade_out,
        )
    }

    /**
     * This runs after resume and when the consent UI closes. The Prividex popup waits until the
     * activity is at least STARTED. A pending LAD welcome takes priority over a pending CMS popin,
     * and at most one of them is shown per call.
     */
    fun showNextPopin() {
        // The consent request does not hold up the popin queue below: launch returns at once and
        // withStarted suspends until the lifecycle reaches STARTED, so the consent can appear
        // after a popin shown in this same call.
        if (prividexConsentManager.isUserConnected() && !didomiShown && hasVisibleHomepage()) {
            lifecycleScope.launch {
                lifecycle.withStarted {
                    logTag
                    prividexConsentManager.displayConsentIfNeeded(this@MainActivity)
                }
            }
        }

        // Away from the homepage, neither the LAD welcome nor the CMS popin is shown. Both stay
        // parked for a later call.
        if (!hasVisibleHomepage()) {
            logTag
            return
        }

        // When a LAD welcome is parked it takes this call and the CMS popin stays parked.
        // showLadWelcome may park the welcome again if the consent UI is showing or the activity
        // is not resumed.
        pendingLadWelcome?.let { content ->
            logTag
            showLadWelcome(content)
            return
        }

        pendingCmsPopin?.let { content ->
            logTag
            showCmsPopin(content)
        }
    }

    /**
     * Runs on every back stack change, as wired in onCreate. Among the category level 0, 1 and 2
     * fragments and the product list fragments, only the one that is also the last fragment with a
     * view stays exposed to accessibility. The others hide their whole subtree. Example: a stack
     * of Level0, Level1 and ProductList exposes ProductList and hides the other two. If the last
     * fragment with a view is not a category or product list (the homepage or the account tab),
     * every category fragment is hidden.
     */
    fun restoreFragmentAccessibility(fragmentManager: FragmentManager) {
        val lastVisibleFragment =
            fragmentManager.fragments
                .lastOrNull { it.view != null }

        val categoryFragments =
            fragmentManager.fragments.filter {
                it is CategoryListLevel0Fragment ||
                    it is CategoryListLevel1Fragment ||
                    it is CategoryListLevel2Fragment ||
                    it is ProductListComposeFragment
            }

        for (fragment in categoryFragments) {
            if (fragment == lastVisibleFragment) {
                fragment.view?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES

                // Give the UI time to settle before moving the accessibility focus
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        // By the time the delayed post runs, the fragment's view may be gone.
                        // sendAccessibilityFocus then does nothing.
                        sendAccessibilityFocus(fragment)
                    },
                    200,
                )
            } else {
                fragment.view?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
        }
    }

    /**
     * Sends a TYPE_VIEW_FOCUSED event from the fragment's root view. It returns silently when the
     * view is null, which happens after the view is destroyed.
     */
    fun sendAccessibilityFocus(fragment: Fragment) {
        val view = fragment.view ?: return
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /**
     * Dispatches the single pending action taken from uiState; setupViewModelObservers clears the
     * category state just before calling this. Most branches forward to one navigation or UI
     * method. Any event type not listed falls through to Unit and is ignored.
     */
    fun handleEvent(activeEvent: MainEvent) {
        Logger.debug(activeEvent.toString())
        when (activeEvent) {
            is MainEvent.Logout -> {
                handleLogout(activeEvent.reason, activeEvent.feedbackError)
            }

            // The session expiry finishes the task and logs out through closeCurrentScreen,
            // without the account-deletion snack.
            MainEvent.SessionExpired -> {
                closeCurrentScreen()
            }

            MainEvent.ShowForceUpdate -> {
                navigateToBlockingUpdate()
            }

            MainEvent.ClearDataAndExit -> {
                clearAppAndExit()
            }

            is MainEvent.LoadDeeplink -> {
                loadDeeplink()
            }

            is MainEvent.UpdateWidgets ->
                lifecycleScope.launch {
                    widgetUpdaterManager.updateWidgets(
                        shouldRefreshOrders = false,
                    )
                }

            is MainEvent.ShowLadWelcome ->
                showLadWelcome(CmsLadEligibilityWelcomeContent.toContent(activeEvent.content, this))

            is MainEvent.ShowCmsPopin -> showCmsPopin(activeEvent.content)

            is MainEvent.CartUpdated -> {
                reloadScreen()
            }

            is MainEvent.OpenLogin -> {
                openStartScreen()
            }

            is MainEvent.ShowGenericError -> showGenericError()

            is MainEvent.ShowLadEligibilityWelcome -> showLadEligibilityWelcome(activeEvent.content)

            is MainEvent.ShelfFound -> {
                // This is the answer to viewModel.loadShelf, which loadDeeplink starts for
                // category-like deeplinks.
                onShelfFound(
                    activeEvent.category,
                    activeEvent.isFromOpeco,
                    activeEvent.shoppingToolsParams,
                    activeEvent.deeplinkCategoryFilters,
                )
            }

            is MainEvent.RefreshDeliveryMode -> {
                refreshAllData()
            }

            MainEvent.AddressRequired -> navigateToAddressEligibility(isFromChangeMode = true)

            MainEvent.HomeDeliverySlotRequired -> navigateToDeliverySlots()

            else -> Unit
        }
    }

    /**
     * Routes a resolved category by its type string. "RAYON" opens it inside the shelves tab:
     * level 1 and level 2 have their own list screens, and any other level opens the product
     * content. "BOUTIQUE" opens the shop product list through navigation, and any other type does
     * nothing. Example: type "RAYON" with level 3 reaches openCategoryContent with the given
     * filters and shopping-tools parameters.
     */
    fun onShelfFound(
        category: Category,
        isFromOpeco: Boolean,
        shoppingToolsParams: AllParameters?,
        deeplinkCategoryFilters: DeeplinkCategoryFilter?,
    ) {
        logTag
        category.type
        when (category.type) {
            "RAYON" -> {
                // The RAYON path runs on the main dispatcher after a 50 ms delay.
                // selectTabWithoutNavigation then highlights the shelves tab without its listener
                // calling switchMainFragment, so the stack is not reset before the category screen
                // is pushed.
                CoroutineScope(Dispatchers.Main)
                    .launch {
                        delay(50)
                        selectTabWithoutNavigation(R.id.shelves)
                        when (category.level) {
                            1 -> openCategoryLevel1(category)
                            2 -> openCategoryLevel2(category)
                            else ->
                                openCategoryContent(
                                    category,
                                    isFromOpeco,
                                    shoppingToolsParams = shoppingToolsParams,
                                    deeplinkCategoryFilters = deeplinkCategoryFilters,
                                )
                        }
                    }
            }

            "BOUTIQUE" -> {
                openCategoryProductList(
                    category,
                    isFromOpeco,
                    shoppingToolsParams,
                    deeplinkCategoryFilters,
                )
            }
        }
    }

    /**
     * Shows a CMS popin only on the homepage. Away from it, the content is dropped, not parked.
     * While the consent UI is shown or the activity is below RESUMED, the content is parked in
     * pendingCmsPopin, replacing any earlier one. Otherwise the parked value is cleared and any
     * open popin is dismissed first. A null content then shows nothing.
     */
    fun showCmsPopin(content: CmsPopinContent?) {
        if (!hasVisibleHomepage()) return

        if (didomiShown ||
            !lifecycle.currentState.isAtLeast(
                Lifecycle.State.RESUMED,
            )
        ) {
            pendingCmsPopin = content
            return
        }

        pendingCmsPopin = null
        dismissPopins()

        // The redirect match is case-sensitive. On a tablet, a popin whose redirect contains the
        // TINDER_NEWS destination value is skipped entirely, and it is not parked either.
        content?.let { cmsContent ->
            val isTindernewsRedirect = cmsContent.redirect()?.contains(
                DeepLinkDestination.TINDER_NEWS.value,
                ignoreCase = false,
            ) ?: false
            if (tabletLayout && isTindernewsRedirect || !hasVisibleHomepage()) return

            // Tablets get a dialog and phones get a bottom sheet. newInstance may return null, and
            // in that case nothing is shown and the stored reference becomes null.
            if (tabletLayout) {
                val dialog = CmsPopinDialog.newInstance(this, cmsContent)
                currentDialog = dialog
                dialog?.show(
                    supportFragmentManager,
                    PopinDialog.TAG,
                )
            } else {
                val bottomSheet = MerchPopinBottomSheetFragment.newInstance(this, cmsContent)
                currentBottomSheet = bottomSheet
                bottomSheet?.show(
                    supportFragmentManager,
                    BasePopinBottomSheetFragment.TAG,
                )
            }
        }
    }

    /**
     * The comparison is by identity, because Fragment's equals is final and inherited from Object.
     * A category or product list pushed with replaceFragment therefore always reports false, since
     * currentFragment stays on the tab root.
     */
    fun isFragmentActive(baseFragment: BaseViewBindingFragment<*>): Boolean = baseFragment == currentFragment

    /**
     * Blocking shows the overlay view that covers the screen and disables every bottom navigation
     * item. Passing false hides the overlay and enables them all again.
     */
    fun setNavigationBlocked(isBlocked: Boolean) {
        binding.blockInputsView.setVisible(isBlocked)
        with(binding.bottomNavigationView) {
            val count = menu.size()
            for (i in 0 until count) {
                menu.getItem(i).isEnabled = !isBlocked
            }
        }
    }

    /**
     * Runs on every uiState emission. The account tab title becomes the customer's first name, or
     * the default account label when firstName is null. The badge and the launcher icon badge use
     * the raw inAppMessageCount here. updateNotificationBadge, collected alongside, sets the same
     * badge but forces 0 when signed out. Input blocking follows state.inputBlocked.
     */
    fun updateNavigationState(state: MainUiState) {
        val accountMenuItem =
            binding.bottomNavigationView.menu.findItem(R.id.account)
        if (accountMenuItem != null) {
            accountMenuItem.title = state.firstName ?: getString(R.string.account)
        }
        val badge = binding.bottomNavigationView.getOrCreateBadge(R.id.account)
        badge.setVisible(state.inAppMessageCount > 0)
        badge.number = state.inAppMessageCount
        badge.backgroundColor = ResourcesCompat.getColor(resources, R.color.red, theme)
        badge.horizontalOffset = Utils.dpToPx(9)
        badge.verticalOffset = Utils.dpToPx(3)
        AppBadgeHelper.updateBadge(this, state.inAppMessageCount)
        setNavigationBlocked(state.inputBlocked)
    }

    /**
     * Goes through refreshHome, which reloads the user content and then refreshes the homepage and
     * the account tab.
     */
    fun refreshScreen() {
        refreshHome()
    }

    override fun showErrorSnackbar() {
        Snack.showSnack(
            this,
            binding.root,
            Snack(SnackType.ALERT, getString(R.string.generic_error)),
        )
    }

    override fun showSuccessSnackbar() {
        Snack.showSnack(
            this,
            binding.root,
            Snack(SnackType.SUCCESS, getString(R.string.generic_success)),
        )
    }

    fun showGenericError() {
        Snack.showSnack(
            this,
            binding.root,
            Snack(SnackType.ALERT, getString(R.string.generic_no_retry_error)),
        )
    }

    /**
     * Reloads the user content, then selects the home item; its listener calls
     * switchMainFragment(HOME), which swaps the containers. With shouldShowCard, the homepage is
     * asked to show the user card. Any exception from that call is swallowed, for example when
     * homepageFragment is not yet initialized.
     */
    fun showHomepage(shouldShowCard: Boolean = false) {
        viewModel.reloadUserContent()
        binding.bottomNavigationView.selectedItemId =
            R.id.home

        if (shouldShowCard) {
            try {
                homepageFragment.showUserCard()
            } catch (e: Exception) {
                logTag
            }
        }
    }

    /**
     * Shows the welcome only while the consent UI is not displayed and the activity is RESUMED.
     * Unlike showCmsPopin, it does not check that the homepage is visible itself; showNextPopin
     * does that before calling it. Any open popin is dismissed first. When the gate fails, the
     * content is parked, and a null content clears what was parked.
     */
    fun showLadWelcome(content: LadWelcomeContent?) {
        if (!didomiShown && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            logTag
            pendingLadWelcome = null
            dismissPopins()
            if (content != null) {
                if (tabletLayout) {
                    val dialog = LadWelcomeDialog.newInstance(this, content)
                    currentDialog = dialog
                    dialog?.show(supportFragmentManager, LadWelcomeDialog.TAG)
                } else {
                    val bottomSheet = LadWelcomeBottomSheet.newInstance(this, content)
                    currentBottomSheet = bottomSheet
                    bottomSheet?.show(supportFragmentManager, LadWelcomeBottomSheet.TAG)
                }
            }
            return
        }

        logTag
        pendingLadWelcome = content
    }

    /**
     * Shows the eligibility welcome right away, whatever the consent UI or lifecycle state, and
     * does not dismiss an open popin. It only overwrites the currentDialog or currentBottomSheet
     * reference used for later dismissal.
     */
    fun showLadEligibilityWelcome(cmsLadEligibilityWelcomeContent: CmsLadEligibilityWelcomeContent) {
        if (tabletLayout) {
            val dialog = LadEligibilityWelcomeDialog.newInstance(cmsLadEligibilityWelcomeContent)
            currentDialog = dialog
            dialog?.show(supportFragmentManager, LadEligibilityWelcomeBottomSheet.TAG)
        } else {
            val bottomSheet = LadEligibilityWelcomeBottomSheet.newInstance(cmsLadEligibilityWelcomeContent)
            currentBottomSheet = bottomSheet
            bottomSheet?.show(supportFragmentManager, LadEligibilityWelcomeBottomSheet.TAG)
        }
    }

    /**
     * Installs the listener again each time it is called. selectTabWithoutNavigation relies on
     * this to restore the listener after it detached it for a silent selection.
     */
    fun setupBottomNavigation() {
        binding.bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            onNavigationItemSelected(item)
        }
    }

    /**
     * Every item maps to a tab type and returns true, so the selection always changes. The home
     * item, and any id not listed, maps to HOME.
     */
    fun onNavigationItemSelected(item: MenuItem): Boolean {
        val mainFragmentType =
            when (item.itemId) {
                R.id.account -> MainFragmentType.ACCOUNT
                R.id.favorites -> MainFragmentType.FAVORITES
                R.id.shelves -> MainFragmentType.SHELVES
                else -> MainFragmentType.HOME
            }

        switchMainFragment(mainFragmentType)
        return true
    }

    /**
     * Switches tabs. HOME never replaces anything, because the homepage lives in its own
     * container; the method only swaps the containers. Every other tab builds a new root fragment
     * and places it with replace in the tab container. That is skipped when currentFragment
     * already carries the same tag, so reselecting the active tab keeps its fragment and state.
     */
    fun switchMainFragment(
        mainFragmentType: MainFragmentType,
        category: Category? = null,
    ) {
        // This runs before any branch, so reselecting home while already on the homepage also
        // records a page exit.
        if (currentFragment is HomepageFragment) {
            trackingManager.get().trackPageExit()
        }

        if (mainFragmentType == MainFragmentType.HOME) {
            val name =
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager
                        .getBackStackEntryAt(
                            supportFragmentManager.backStackEntryCount - 1,
                        ).name
                } else {
                    null
                }
            // When the top back stack entry is a screen pushed over the homepage (entries are
            // named with the tag given to replaceFragment), home is shown on top of it without
            // popping. The back stack stays, and the back handler later pops it.
            if (name != null &&
                supportFragmentManager.findFragmentByTag(name) !is HomepageFragment
            ) {
                currentFragment = homepageFragment
                binding.navHostFragmentMain.show()
                binding.navHostFragment.hide()
                homepageFragment.hideErrorMessage()
                return
            }
            // When the active tab root is not the homepage, for example the account tab, it is
            // removed and the home container is shown. When the homepage is already active, it is
            // only refreshed.
            val fragment = currentFragment
            if (fragment !is HomepageFragment) {
                if (fragment != null) {
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    transaction.commit()
                }
                currentFragment = homepageFragment
                binding.navHostFragmentMain.show()
                binding.navHostFragment.hide()
                homepageFragment.hideErrorMessage()
                return
            }
            homepageFragment.onResumeRefresh()
            return
        }

        val fragmentTag: String
        val targetFragment: BaseViewBindingFragment<*>?
        when (mainFragmentType) {
            MainFragmentType.SHELVES -> {
                // Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the whole back
                // stack. It is skipped once state is saved, because FragmentManager throws on
                // actions enqueued after onSaveInstanceState, and also while finishing or
                // destroyed.
                if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved) {
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                val editor = preferences.edit()
                // The stored value under this preference key is dropped every time the shelves
                // root or the level 1 root is rebuilt.
                editor.remove("PREF_SHELVE_CORNER_SHOP_SCROLL_POSITION")
                editor.apply()
                targetFragment = CategoryListLevel0Fragment()
                fragmentTag = "CategoryListLevel0Fragment"
            }

            MainFragmentType.SHELVES_LEVEL_1 -> {
                // A missing category leaves every screen unchanged. The page-exit tracking above
                // has already run by then.
                if (category == null) return
                if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved) {
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                val editor = preferences.edit()
                editor.remove("PREF_SHELVE_CORNER_SHOP_SCROLL_POSITION")
                editor.apply()
                // Highlights the shelves tab without the listener, which would otherwise call back
                // into this method with SHELVES and replace the level 1 screen with level 0.
                selectTabWithoutNavigation(R.id.shelves)
                targetFragment = CategoryListLevel1Fragment.newInstance(category, true)
                fragmentTag = "CategoryListLevel1Fragment"
            }

            MainFragmentType.FAVORITES -> {
                targetFragment =
                    ProductListComposeFragment.newInstance(
                        productListContext = ProductListContext.FAVORITES,
                    )
                fragmentTag = "ProductListComposeFragment"
            }

            // Tracking the unseen count and marking the new-feature tags seen happen on every
            // ACCOUNT call. That includes calls where the tag check below skips the replace
            // because the account tab is already active.
            MainFragmentType.ACCOUNT -> {
                targetFragment = AccountNavFragment()
                trackingManager.get().trackNotificationCount(inAppMessagesManager.getUnseenCount())
                markNewFeatureTagsSeen()
                fragmentTag = "account_nav_fragment"
            }

            else -> {
                // Any other type gets an empty tag and no fragment, so the check below leaves the
                // screens unchanged.
                fragmentTag = ""
                targetFragment = null
            }
        }

        // The replace is not added to the back stack, so back never undoes a tab switch. The back
        // handler sends non-home tabs to home instead.
        if (currentFragment?.tag != fragmentTag && targetFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.nav_host_fragment, targetFragment, fragmentTag)
            transaction.commit()
            binding.navHostFragment.show()
            binding.navHostFragmentMain.hide()
            currentFragment = targetFragment
        }
    }

    /**
     * Despite its name, this adds the fragment over the tab container and pushes a back stack
     * entry named with the same tag, so back pops exactly this screen. When the homepage is the
     * active root, every other fragment is removed first, one transaction each, and the tab
     * container is emptied and shown, so the pushed screen opens a fresh stack over home.
     * currentFragment is left unchanged.
     */
    fun replaceFragment(
        fragment: Fragment,
        tag: String,
        animationCallback: ((FragmentTransaction) -> Unit)? = null,
    ) {
        if (currentFragment is HomepageFragment) {
            supportFragmentManager.fragments.forEach { existingFragment ->
                if (existingFragment !is HomepageFragment) {
                    supportFragmentManager
                        .beginTransaction()
                        .remove(existingFragment)
                        .commit()
                }
            }

            // The remove transactions are committed asynchronously, so the views left in the
            // container are cleared at once, before the new fragment is added.
            binding.navHostFragment.removeAllViewsInLayout()
            binding.navHostFragment.show()
            binding.navHostFragmentMain.hide()
        }
        val transaction = supportFragmentManager.beginTransaction()
        animationCallback?.invoke(transaction)
        transaction.add(R.id.nav_host_fragment, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * Finishes the task and removes it from recents, then starts logout without the deletion
     * snack. The logout runs in the process lifecycle scope, so it carries on after this activity
     * is gone.
     */
    fun closeCurrentScreen() {
        logTag
        finishAndRemoveTask()
        logout(false)
    }

    /**
     * Once the dispatch screen has been launched, finishAffinity closes this activity and the
     * activities below it in the task that share its affinity.
     */
    fun logoutWithSnack(withSnackRemoveAccount: Boolean) {
        logout(withSnackRemoveAccount = withSnackRemoveAccount) {
            finishAffinity()
        }
    }

    fun reloadScreen() {
        refreshScreen()
    }

    fun openStartScreen() {
        navigateToLogin()
    }

    /**
     * Unlike selectTabWithoutNavigation, this goes through the listener, so the shelves stack is
     * reset to its level 0 root.
     */
    fun selectShelvesTab() {
        binding.bottomNavigationView.selectedItemId = R.id.shelves
    }

    /**
     * Called from onResume and for the LoadDeeplink event. The homepage screen is tracked when a
     * deeplink arrives while home is active and the deeplink leads somewhere other than a home
     * destination. Each destination is then routed, UTM values are tracked and the deeplink is
     * cleared. The WIDGET_LOGIN origin check and the missing-site case of DRIVE return before
     * clearing, so such a deeplink stays in deeplinkManager and is tried again on the next resume.
     */
    fun loadDeeplink() {
        val isOnHomeScreen = currentFragment is HomepageFragment

        if (isOnHomeScreen && deeplinkManager.getDeeplink() != null) {
            if (deeplinkManager.getDeeplink()?.deeplinkEnum != DeepLinkDestination.HOME &&
                deeplinkManager.getDeeplink()?.deeplinkEnum != DeepLinkDestination.HOME2 &&
                deeplinkManager.getDeeplink()?.deeplinkEnum != DeepLinkDestination.WIDGET_HOME_CARD &&
                deeplinkManager.getDeeplink()?.deeplinkEnum != DeepLinkDestination.HOME_CARD
            ) {
                trackingManager.get().trackScreen("accueil")
            }
        }

        val deeplink = deeplinkManager.getDeeplink() ?: return
        logTag
        deeplink.toString()
        when (deeplink.deeplinkEnum) {
            DeepLinkDestination.PRODUCT_DETAIL,
            DeepLinkDestination.PRODUCT,
            -> {
                // An empty data string opens nothing, but the deeplink is still cleared below.
                if (deeplink.data.isNotEmpty()) {
                    navigateToProductById(deeplink.dataWithoutQuery)
                }
            }

            DeepLinkDestination.CATEGORY,
            DeepLinkDestination.CATEGORY2,
            DeepLinkDestination.SHOP,
            DeepLinkDestination.STORY,
            -> {
                // The category is not opened here. loadShelf resolves it, and the result returns
                // as a ShelfFound event that onShelfFound routes. Filters are read from the
                // deeplink parameters.
                if (deeplink.data.isNotEmpty()) {
                    val dataWithoutQuery = deeplink.dataWithoutQuery
                    val categoryFilters = deeplink.params.getCategoryFilters()
                    viewModel.loadShelf(
                        dataWithoutQuery,
                        deeplink.isFromOpeco,
                        deeplink.shoppingToolsParams,
                        categoryFilters,
                    )
                }
            }

            // This destination is handed to DeeplinkNavigation on the main dispatcher.
            DeepLinkDestination.KAMINO_SPONSORED_PRODUCT_LIST -> {
                CoroutineScope(Dispatchers.Main).launch {
                    DeeplinkNavigation(deeplink, this@MainActivity).open()
                }
            }

            DeepLinkDestination.URL -> {
                if (deeplink.data.isNotEmpty()) {
                    openWebviewUrl(deeplink.data)
                }
            }

            DeepLinkDestination.EXTERN_URL -> {
                if (deeplink.data.isNotEmpty()) {
                    Utils.openExternalUrl(this, deeplink.data)
                }
            }

            DeepLinkDestination.WEBVIEW_GAME -> {
                openWebviewType(ConfigurationEndpointType.GAMES, WebViewOrigin.NONE)
            }

            DeepLinkDestination.MANIFEST -> {
                openWebviewType(ConfigurationEndpointType.MANIFEST, WebViewOrigin.MANIFEST)
            }

            DeepLinkDestination.WIDGET_LOGIN -> {
                // The data holds a bare query string, so a fixed scheme and host are prefixed to
                // let Uri.parse read its parameters. Example: data "origin=carte%20client" decodes
                // to "carte client", which passes, is tracked as a login widget click and opens
                // the homepage with the user card. Any other origin, or none, returns here.
                val origin =
                    Uri.parse("http://shop.example?" + deeplink.data)
                        .getQueryParameter("origin")
                if (origin != "carte client") {
                    return
                }
                trackingManager.get().trackWidgetClick(origin ?: "", "connexion")
                CoroutineScope(Dispatchers.Main).launch {
                    showHomepage(true)
                }
            }

            DeepLinkDestination.HOME,
            DeepLinkDestination.HOME2,
            DeepLinkDestination.WIDGET_HOME_CARD,
            DeepLinkDestination.HOME_CARD,
            -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // The user card is requested only when the user is connected and the
                    // destination is one of the two card variants. Otherwise the plain homepage is
                    // shown.
                    val showCard =
                        userConnectionProvider.get().isConnected() &&
                            (
                                deeplink.deeplinkEnum == DeepLinkDestination.WIDGET_HOME_CARD ||
                                    deeplink.deeplinkEnum == DeepLinkDestination.HOME_CARD
                            )
                    showHomepage(showCard)
                }
                // Only the widget variant tracks a click, using the origin parameter from its
                // query-style data, or an empty string when there is none.
                if (deeplink.deeplinkEnum == DeepLinkDestination.WIDGET_HOME_CARD) {
                    val url = "http://shop.example?" + deeplink.data
                    val origin = Uri.parse(url)?.getQueryParameter("origin")
                    trackingManager.get().trackWidgetClick(origin ?: "", "carte client")
                }
            }

            DeepLinkDestination.FAVORITES -> {
                CoroutineScope(Dispatchers.Main).launch {
                    openHomepageCarouselList(
                        deeplink.shoppingToolsParams as? HomepageCarouselParameters,
                    )
                }
            }

            DeepLinkDestination.DRIVE -> {
                // A null or empty current site id is logged and returns before the clear.
                // Otherwise the view model selects that store.
                val siteId = viewModel.getCurrentSiteId()
                if (siteId.isNullOrEmpty()) {
                    Logger.info("no current site id")
                    return
                }
                viewModel.selectStore(siteId)
            }

            DeepLinkDestination.ORDERS,
            DeepLinkDestination.WIDGET_ORDERS,
            -> {
                // Only a widget deeplink with non-blank data is parsed; any other orders deeplink
                // opens the orders list. Example: "origin=widget&orderId=A1&orderType=drive"
                // tracks origin and type and opens the order detail for A1. Without an orderId,
                // the orders list opens instead. Missing origin or type are tracked as empty
                // strings.
                if (deeplink.deeplinkEnum == DeepLinkDestination.WIDGET_ORDERS && !deeplink.data.isBlank()) {
                    val url = "http://shop.example?" + deeplink.data
                    val uri = Uri.parse(url)
                    val origin = uri?.getQueryParameter("origin")
                    val orderId = uri?.getQueryParameter("orderId")
                    val orderType = uri?.getQueryParameter("orderType")
                    trackingManager.get().trackWidgetClick(origin ?: "", orderType ?: "")

                    if (!orderId.isNullOrBlank()) {
                        openWebviewType(
                            ConfigurationEndpointType.ORDER_DETAIL,
                            WebViewOrigin.ORDER_DETAIL,
                            orderId,
                        )
                    } else {
                        openMyOrders()
                    }
                } else {
                    openMyOrders()
                }
            }

            DeepLinkDestination.CART -> {
                showCart()
            }

            DeepLinkDestination.LAD -> {
                openWebviewType(ConfigurationEndpointType.LAD, WebViewOrigin.LAD)
            }

            DeepLinkDestination.ACCOUNT_HOME -> {
                // Selecting the account tab goes through the listener and switches to the account
                // root. Each account destination below does this before opening its own screen on
                // top.
                CoroutineScope(Dispatchers.Main).launch {
                    selectAccountTab()
                }
            }

            DeepLinkDestination.ACCOUNT_MYCREDITS_HOME -> {
                CoroutineScope(Dispatchers.Main).launch {
                    selectAccountTab()
                    openWebviewType(ConfigurationEndpointType.MY_CREDITS, WebViewOrigin.MY_CREDITS)
                }
            }

            DeepLinkDestination.ACCOUNT_MYSUBSCRIPTIONS -> {
                CoroutineScope(Dispatchers.Main).launch {
                    selectAccountTab()
                    openWebviewType(ConfigurationEndpointType.MY_SUBSCRIPTIONS, WebViewOrigin.MY_SUBSCRIPTIONS)
                }
            }

            DeepLinkDestination.ACCOUNT_MYOLE -> {
                CoroutineScope(Dispatchers.Main).launch {
                    selectAccountTab()
                    openWebviewType(ConfigurationEndpointType.MY_OLE, WebViewOrigin.MY_OLE)
                }
            }

            DeepLinkDestination.ACCOUNT_LOYALTY -> {
                CoroutineScope(Dispatchers.Main).launch {
                    selectAccountTab()
                    navigateToFidelityScreen()
                }
            }

            DeepLinkDestination.FAQ -> {
                openWebviewType(
                    ConfigurationEndpointType.FAQ,
                    WebViewOrigin.FAQ,
                    deeplink.dataWithoutQuery,
                )
            }

            DeepLinkDestination.SPONSORSHIP -> {
                CoroutineScope(Dispatchers.Main).launch {
                    selectAccountTab()
                    openSponsorship()
                }
            }

            DeepLinkDestination.SPONSORSHIP_LANDING -> {
                CoroutineScope(Dispatchers.Main).launch {
                    selectAccountTab()
                    navigateToSponsorshipLanding()
                }
            }

            DeepLinkDestination.TINDER_NEWS -> {
                navigateToTinderNews()
            }

            DeepLinkDestination.WIDGETS_ONBOARDING -> {
                navigateToWidgets()
            }

            DeepLinkDestination.KIOSKLESS_PROMOTION -> {
                navigateToWithoutKioskPromotion()
            }

            DeepLinkDestination.FIDELITY -> {
                CoroutineScope(Dispatchers.Main).launch {
                    selectAccountTab()
                    navigateToFidelityLanding()
                }
            }

            DeepLinkDestination.ACCOUNT_NOTIFICATIONS -> {
                CoroutineScope(Dispatchers.Main).launch {
                    navigateToNotificationScreen()
                }
            }

            DeepLinkDestination.HUNTING_GAME_LANDING -> {
                openWebviewType(ConfigurationEndpointType.EASTER_GAME, WebViewOrigin.NONE)
            }
        }
        // UTM tracking runs after every routed destination except the two early returns. Clearing
        // afterwards means a deeplink is handled once, even when its branch did nothing.
        deeplink.utm?.let { utmValues ->
            trackingManager.get().trackUtmCampaign(utmValues)
        }
        deeplinkManager.clear()
    }

    fun showNoInternetBanner() {
        showNoInternet(binding.activityMainContent)
    }

    fun selectAccountTab() {
        binding.bottomNavigationView.selectedItemId = R.id.account
    }

    /**
     * With an empty cart the switch always happens. With a non-empty cart, and current delivery
     * information that is eligible to home delivery, the info dialog is shown instead of
     * switching. Otherwise the fragments are told about the new mode first, and then the view
     * model performs the change.
     */
    override fun switchToHomeDelivery() {
        val deliveryMode = DeliveryMode.HOME_DELIVERY
        if (!cartRepository.get().isEmpty()) {
            val currentDelivery = getCurrentDeliveryInformationUseCase.resolveDeliveryInformation()
            if (currentDelivery != null && currentDelivery.isEligibleToHomeDelivery()) {
                showInfoDialog()
                return
            }
        }
        updateFragmentsDeliveryMode(deliveryMode)
        switchDeliveryMode(deliveryMode)
    }

    override fun switchToDrive() {
        // Runs in lifecycleScope, so the check stops if the activity is destroyed. A drive site
        // that is missing or unknown to siteRepository sends the user to the store locator. With a
        // non-empty cart, the dialog appears when (customer present and drive differs from home)
        // or the user is not connected. Example: a connected customer whose drive and home are the
        // same switches directly, while a signed-out user with items in the cart gets the dialog.
        // An empty cart switches directly.
        lifecycleScope.launch {
            val targetMode = DeliveryMode.DRIVE
            val currentPlace = currentSiteRepository.getSiteForMode(targetMode)
            val siteId = currentPlace?.id
            val isAvailable = siteId != null && siteRepository.hasSite(siteId)

            if (!isAvailable) {
                showStoreSelection()
            } else if (!cartRepository.get().isEmpty()) {
                val customer = getCustomer()
                if (customer != null && !customer.isSameDriveAndHome() || !isConnected()) {
                    Logger.info(
                        "switchToDrive (bip bip case) isSameDriveAndHome=" + getCustomer()?.isSameDriveAndHome() +
                            ", isUserConnected=" + isConnected() +
                            ", cartEmpty=" + cartRepository.get().isEmpty(),
                    )
                    showInfoDialog()
                } else {
                    updateFragmentsDeliveryMode(targetMode)
                    switchDeliveryMode(targetMode)
                }
            } else {
                updateFragmentsDeliveryMode(targetMode)
                switchDeliveryMode(targetMode)
            }
        }
    }

    fun showInfoDialog() {
        DeliveryModeSwitchDialog
            .newInstance(this)
            .show(
                supportFragmentManager,
                DeliveryModeSwitchDialog.TAG,
            )
    }

    fun openSponsorship() {
        navigateToSponsorship()
    }

    /**
     * The homepage is retried only if it exists; this method is safe before onCreate has created
     * it. The account tab, when it is the active root, receives the mode currently stored in
     * deliveryModeRepository.
     */
    fun refreshAllData() {
        if (::homepageFragment.isInitialized) {
            homepageFragment.onRetry()
        }
        val fragment = currentFragment
        if (fragment is AccountNavFragment) {
            fragment.setDeliveryMode(deliveryModeRepository.deliveryMode)
        }
    }

    fun openMyOrders() {
        openWebviewType(ConfigurationEndpointType.MY_ORDERS, WebViewOrigin.MY_ORDERS)
    }

    fun showCart() {
        navigateToCart(binding.root)
    }

    /**
     * The tab is highlighted silently when another root is active, then
     * switchMainFragment(ACCOUNT) places the account root. That call also marks the new-feature
     * tags seen.
     */
    fun showAccount() {
        if (currentFragment !is AccountNavFragment) {
            selectTabWithoutNavigation(R.id.account)
        }
        switchMainFragment(MainFragmentType.ACCOUNT)
    }

    /**
     * Pushes a new favorites product list with the carousel parameters over the current stack. The
     * favorites tab is highlighted silently unless a product list is already the active root.
     */
    fun openHomepageCarouselList(shoppingToolsParams: HomepageCarouselParameters?) {
        if (currentFragment !is ProductListComposeFragment) {
            selectTabWithoutNavigation(R.id.favorites)
        }
        replaceFragment(
            ProductListComposeFragment.newInstance(
                productListContext = ProductListContext.FAVORITES,
                shoppingToolsParams = shoppingToolsParams,
            ),
            "ProductListComposeFragment",
        )
    }

    /**
     * clearUserData clears the cart at once but clears the customer cache in a process-scoped
     * coroutine, so that work can finish after finishAffinity has closed the activities.
     */
    fun clearAppAndExit() {
        clearUserData()
        finishAffinity()
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * Shop categories do not go into the shelves stack. They open through navigateToProductList
     * with the SHOP context, carrying the deeplink filters and the opeco flag.
     */
    fun openCategoryProductList(
        category: Category,
        isFromOpeco: Boolean,
        shoppingToolsParams: AllParameters?,
        deeplinkCategoryFilters: DeeplinkCategoryFilter?,
    ) {
        navigateToProductList(
            ProductListNavigationRequest(
                categoryId = category.id(),
                productListContext = ProductListContext.SHOP,
                shoppingToolsParams = shoppingToolsParams,
                deeplinkCategoryFilters = deeplinkCategoryFilters,
                isFromOpeco = isFromOpeco,
            ),
        )
    }

    /**
     * Selecting shelves through the listener, when neither the level 0 root is active nor the
     * shelves tab selected, resets the shelves stack before anything is pushed. A category with an
     * LVD opens the product list for the LVD's category id through navigation. Any other category
     * pushes a product list fragment with the fade animations.
     */
    fun openCategoryContent(
        category: Category,
        isFromOpeco: Boolean = false,
        origin: String = "",
        shoppingToolsParams: AllParameters? = null,
        deeplinkCategoryFilters: DeeplinkCategoryFilter? = null,
    ) {
        if (currentFragment !is CategoryListLevel0Fragment &&
            binding.bottomNavigationView.selectedItemId != R.id.shelves
        ) {
            binding.bottomNavigationView.selectedItemId =
                R.id.shelves
        }

        val lvd = category.getLvd()
        if (lvd != null) {
            navigateToProductList(
                ProductListNavigationRequest(
                    categoryId = lvd.categoryId,
                    productListContext = ProductListContext.CATEGORY,
                    shoppingToolsParams = shoppingToolsParams,
                    deeplinkCategoryFilters = deeplinkCategoryFilters,
                    origin = origin,
                    isFromOpeco = isFromOpeco,
                ),
            )
            return
        }
        replaceFragment(
            ProductListComposeFragment.newInstance(
                categoryID = category.id,
                productListContext = ProductListContext.CATEGORY,
                shoppingToolsParams = shoppingToolsParams,
                deeplinkCategoryFilters = deeplinkCategoryFilters,
                origin = origin,
                isFromOpeco = isFromOpeco,
            ),
            "ProductListComposeFragment",
            fragmentAnimationCallback,
        )
    }

    /**
     * The back stack tag gets the navigation key as a suffix, so several sponsored lists can sit
     * in the stack under distinct names. When the top fragment is a product list and another tab
     * is selected, switching to shelves resets the stack before the push.
     */
    fun openSponsoredProducts(
        navigationParams: SponsoredProductsListNavigationParams,
        shoppingToolsParams: SponsoredProductListParameters?,
    ) {
        if (supportFragmentManager.fragments.lastOrNull() is ProductListComposeFragment &&
            binding.bottomNavigationView.selectedItemId != R.id.shelves
        ) {
            binding.bottomNavigationView.selectedItemId = R.id.shelves
        }

        replaceFragment(
            ProductListComposeFragment.newInstance(
                sponsoredParameters = navigationParams,
                productListContext = ProductListContext.CATEGORY,
                shoppingToolsParams = shoppingToolsParams,
            ),
            "ProductListComposeFragment" + navigationParams.key,
            fragmentAnimationCallback,
        )
    }

    /**
     * The account root is updated only if it is active, and the homepage always is.
     * homepageFragment must already have been created by onCreate.
     */
    fun updateFragmentsDeliveryMode(deliveryMode: DeliveryMode) {
        val fragment = currentFragment
        if (fragment is AccountNavFragment) {
            fragment.setDeliveryMode(deliveryMode)
        }
        homepageFragment.setDeliveryMode(deliveryMode)
    }

    fun showStoreSelection() {
        navigateToStoreLocator()
    }

    /**
     * The popin type is ignored; closing any popin asks the view model to work out the next one to
     * show.
     */
    override fun onPopinClosed(currentPopinType: PopinType) {
        viewModel.calculateAndShowPopin()
    }

    fun getCustomerFirstName(): String = getCustomer()?.firstName ?: ""

    /**
     * From the homepage, switchMainFragment makes the level 1 screen the root of a freshly cleared
     * shelves tab. From anywhere else, a root other than level 0 is first reset to level 0 by
     * selecting shelves, and level 1 is then pushed on top with fades.
     */
    fun openCategoryLevel1(
        category: Category,
        isFromHomepage: Boolean = false,
    ) {
        if (isFromHomepage) {
            switchMainFragment(MainFragmentType.SHELVES_LEVEL_1, category)
            return
        }
        if (currentFragment !is CategoryListLevel0Fragment) {
            binding.bottomNavigationView.selectedItemId =
                R.id.shelves
        }
        replaceFragment(
            CategoryListLevel1Fragment.newInstance(category, isFromHomepage),
            "CategoryListLevel1Fragment",
            fragmentAnimationCallback,
        )
    }

    override fun switchDeliveryMode(targetMode: DeliveryMode) {
        trackingManager.get().trackDeliveryModeSwitch()
        viewModel.triggerDeliveryModeChange(targetMode)
    }

    /**
     * The same pattern without the homepage shortcut. The shelves stack is reset only when neither
     * the level 0 root is active nor the shelves tab selected, and level 2 is pushed with fades.
     */
    fun openCategoryLevel2(
        category: Category,
        isFromHomepage: Boolean = false,
    ) {
        if (currentFragment !is CategoryListLevel0Fragment &&
            binding.bottomNavigationView.selectedItemId != R.id.shelves
        ) {
            binding.bottomNavigationView.selectedItemId = R.id.shelves
        }
        replaceFragment(
            CategoryListLevel2Fragment.newInstance(category, isFromHomepage),
            "CategoryListLevel2Fragment",
            fragmentAnimationCallback,
        )
    }

    /**
     * Dismisses whichever popin references are set and drops them. Calling it with nothing open
     * does nothing.
     */
    fun dismissPopins() {
        if (currentDialog != null) {
            currentDialog?.dismiss()
            currentDialog = null
        }
        if (currentBottomSheet != null) {
            currentBottomSheet?.dismiss()
            currentBottomSheet = null
        }
    }

    /**
     * Runs on every resume, but only for a connected user. Missing customer fields are sent as
     * empty strings. The device type comes from the is_tablet boolean resource, and the results
     * reach the callback below.
     */
    fun sendMelvarelUserLogin() {
        if (isConnected()) {
            val email = getCustomer()?.email ?: ""
            val eventParams = Hashtable<String, String>()
            eventParams["id_client"] = getCustomer()?.id ?: ""
            eventParams["email"] = email
            eventParams["name"] = getCustomerFirstName()
            eventParams["app_version"] = "9.57.0"
            eventParams["device_type"] = if (resources.getBoolean(R.bool.is_tablet)) "tablette" else "mobile"
            val event = SMEventUserLogin(email, eventParams, melvarelCallback)
            SMManager.getInstance().sendSMEvent(event)
        }
    }

    // The result of the login event is not used
    private val melvarelCallback: SMCallback =
        object : SMCallback {
            override fun onSuccess(message: String?) {}

            override fun onError(
                responseCode: Int,
                exception: Exception?,
            ) {}
        }

    /**
     * Changes the highlighted tab without calling onNavigationItemSelected, so no fragment is
     * switched. The listener is detached for the change and reinstalled right after.
     */
    fun selectTabWithoutNavigation(itemId: Int) {
        val bottomNavigationView = binding.bottomNavigationView
        // Detach the listener so that selecting the tab does not trigger a fragment switch
        bottomNavigationView.setOnNavigationItemSelectedListener(null)
        bottomNavigationView.selectedItemId = itemId
        setupBottomNavigation()
    }

    /**
     * Waits 200 ms so the bottom navigation tabs are likely laid out before the tag is positioned.
     * Called on resume and after configuration changes.
     */
    fun scheduleAccountTagInsets() {
        Utils.runDelayed({
            applyAccountTagInsetsAt(this@MainActivity)
        }, 200)
    }

    fun scheduleFavoriteTagInsets() {
        Utils.runDelayed({
            applyFavoriteTagInsetsAt(this@MainActivity)
        }, 200)
    }

    /**
     * Places the account new-feature tag 32 dp above the account tab and matches its width. Each
     * call replaces the tab's insets listener and then requests insets to trigger it. Example: a
     * tab at screen y 2000 px, 96 px for 32 dp at 3x density and a 72 px top inset give a top
     * margin of 1832 px, and the start margin equals the tab's screen x. A tab not yet laid out is
     * handled by a one-shot layout listener using the same insets.
     */
    private fun applyAccountTagInsetsAt(activity: MainActivity) {
        val accountTab = activity.findViewById<View>(R.id.account)
        ViewCompat.setOnApplyWindowInsetsListener(accountTab) { view, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            if (view.isLaidOut && !view.isLayoutRequested) {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val params = activity.binding.newFeatureAccountNavigationTag.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = location[0]
                params.topMargin = location[1] - Utils.dpToPx(32) - statusInsets.top
                params.width = view.width
                activity.binding.newFeatureAccountNavigationTag.layoutParams = params
                activity.binding.newFeatureAccountNavigationTag.show()
                return@setOnApplyWindowInsetsListener insets
            }
            view.addOnLayoutChangeListener(accountTagLayoutListener(activity, statusInsets))
            insets
        }
        ViewCompat.requestApplyInsets(accountTab)
    }

    private fun accountTagLayoutListener(
        activity: MainActivity,
        statusInsets: Insets,
    ): View.OnLayoutChangeListener =
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removing itself first makes the positioning happen once, on the next layout
                // only, so later layouts do not move the tag again.
                view.removeOnLayoutChangeListener(this)
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val params = activity.binding.newFeatureAccountNavigationTag.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = location[0]
                params.topMargin = location[1] - Utils.dpToPx(32) - statusInsets.top
                params.width = view.width
                activity.binding.newFeatureAccountNavigationTag.layoutParams = params
                activity.binding.newFeatureAccountNavigationTag.show()
            }
        }

    /**
     * Same positioning as the account tag, applied to the favorites tab and its own tag view.
     */
    private fun applyFavoriteTagInsetsAt(activity: MainActivity) {
        val favoritesTab = activity.findViewById<View>(R.id.favorites)
        ViewCompat.setOnApplyWindowInsetsListener(favoritesTab) { view, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            if (view.isLaidOut && !view.isLayoutRequested) {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val width = view.width
                val params = activity.binding.newFeatureFavoriteNavigationTag.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = location[0]
                params.topMargin = location[1] - Utils.dpToPx(32) - statusInsets.top
                params.width = width
                activity.binding.newFeatureFavoriteNavigationTag.layoutParams = params
                activity.binding.newFeatureFavoriteNavigationTag.show()
                return@setOnApplyWindowInsetsListener insets
            }
            view.addOnLayoutChangeListener(favoriteTagLayoutListener(activity, statusInsets))
            insets
        }
        ViewCompat.requestApplyInsets(favoritesTab)
    }

    private fun favoriteTagLayoutListener(
        activity: MainActivity,
        statusInsets: Insets,
    ): View.OnLayoutChangeListener =
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // One-shot like the account listener: it detaches before computing the favorites
                // tag position.
                view.removeOnLayoutChangeListener(this)
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val params = activity.binding.newFeatureFavoriteNavigationTag.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = location[0]
                params.topMargin = location[1] - Utils.dpToPx(32) - statusInsets.top
                params.width = view.width
                activity.binding.newFeatureFavoriteNavigationTag.layoutParams = params
                activity.binding.newFeatureFavoriteNavigationTag.show()
            }
        }

    /**
     * Reacts to the result codes of the screens started with these request codes, and passes every
     * result to super afterwards. Result 151 leads to the homepage for several requests, and 200
     * finishes this activity for two of them. For 290, a cancellation only refetches in-app
     * messages, while 194 also shows a waiting snack if there is one.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            140 -> {
                if (resultCode == 151) {
                    showHomepage()
                } else {
                    viewModel.reloadUserContent()
                }
            }

            190 -> {
                if (resultCode == 200) {
                    finish()
                }
            }

            210 -> {
                if (resultCode == 200) {
                    finish()
                }
            }

            220 -> {
                viewModel.reloadUserContent()
            }

            250 -> {
                when (resultCode) {
                    151 -> showHomepage()
                    9999 -> showGenericError()
                    191 -> openWebviewType(ConfigurationEndpointType.MY_PERSONAL_DATA, WebViewOrigin.NONE)
                    192 -> openMyOrders()
                }
            }

            260 -> {
                if (resultCode == 151) {
                    showHomepage()
                }
            }

            290 -> {
                when (resultCode) {
                    RESULT_CANCELED -> inAppMessagesManager.fetchInAppMessages()
                    151 -> showHomepage()
                    194 -> {
                        inAppMessagesManager.fetchInAppMessages()
                        // A snack is displayed only when consume yields one; otherwise nothing is
                        // shown.
                        pendingSnackbarHolder.consume()?.let {
                            CustomSnackbar.display(this, binding.root, it)
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs for configuration changes this activity handles itself, without being recreated. The
     * home container is forced visible when home is active. The shelves level 0 root and any level
     * 1 or level 2 fragments are told to update. Open popins are dismissed and not parked again,
     * and both new-feature tags are repositioned after the delay.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val fragment = currentFragment
        if (fragment is HomepageFragment) {
            binding.navHostFragmentMain.visibility = View.VISIBLE
        } else if (fragment is CategoryListLevel0Fragment) {
            fragment.onConfigurationUpdated()
            supportFragmentManager.fragments.forEach { child ->
                if (child is CategoryListLevel2Fragment) {
                    child.onConfigurationUpdated()
                } else if (child is CategoryListLevel1Fragment) {
                    child.onConfigurationUpdated()
                }
            }
        }

        currentBottomSheet?.dismiss()
        currentDialog?.dismiss()
        currentBottomSheet = null
        currentDialog = null

        scheduleFavoriteTagInsets()
        scheduleAccountTagInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val siteId = viewModel.getCurrentSiteId()
        // Without a non-blank current site id, only navigateToOnboarding runs. No listener,
        // observer or homepage is set up, and homepageFragment stays uninitialized.
        if (siteId != null && !siteId.isBlank()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)

            // The homepage is committed before switchMainFragment(HOME). With currentFragment
            // still null and the back stack empty, that call takes the path that makes the
            // homepage the active root and shows its container.
            homepageFragment = HomepageFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.nav_host_fragment_main, homepageFragment, "home_nav_fragment")
            transaction.commit()

            switchMainFragment(MainFragmentType.HOME)
            setupBottomNavigation()

            val trackingInstance = trackingManager.get()
            trackingInstance.trackSessionStart()
            trackingInstance.trackAppLaunch()
            trackingInstance.updateDeviceProperties()
            if (isConnected()) {
                trackingInstance.updateUserProperties()
                trackingInstance.trackLogin()
            }

            val fragmentManager = supportFragmentManager
            // Every back stack change recomputes which category or product screen is exposed to
            // accessibility.
            fragmentManager.addOnBackStackChangedListener {
                restoreFragmentAccessibility(fragmentManager)
            }

            setupDidomi()
            setupInAppMessages()
            observeAlertInfoSubject(disposables)
            showNewFeatureTags()
            binding.root.applyInsetsPadding(applyBottom = false)
            setupBackPressedCallback()
            setupViewModelObservers()
            // The view model is added as a lifecycle observer only after all observers and
            // callbacks are set up.
            lifecycle.addObserver(viewModel)
            setupGlobalComposeComponents()
            return
        }
        navigateToOnboarding()
    }

    fun setupGlobalComposeComponents() {
        // A Compose view layered over the screen hosts the store detail component. It is driven by
        // storeDetailComponentViewModel's state; one callback opens the store locator and the
        // other closes the component, ignoring its argument.
        binding.globalComposeView.setContent {
            ScaffoldHost(
                ChronodriveApplication.instance.getComponent().viewModelFactory(),
            ) {
                val state by viewModel.storeDetailComponentViewModel.uiState.collectAsState()

                StoreDetailComponent(
                    state,
                    viewModel.storeDetailComponentViewModel,
                    { showStoreSelection() },
                    { _ -> viewModel.storeDetailComponentViewModel.close() },
                )
            }
        }
    }

    fun setupBackPressedCallback() {
        // Back rules, in order. A non-home tab whose root is shelves level 0 or level 1 pops one
        // entry immediately and tells the screen now on top that it became visible. On the home
        // tab, a screen pushed over the homepage is popped and the home container is shown. Any
        // other tab returns to home. Only on a bare homepage does the system handle back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val selectedItemId = binding.bottomNavigationView.selectedItemId
                var topEntryName: String? = null
                var topEntry: Any? = null

                if (selectedItemId != R.id.home && isFragmentActiveOverlay()) {
                    val fragmentManager = supportFragmentManager
                    if (fragmentManager.backStackEntryCount > 0) {
                        fragmentManager.popBackStackImmediate()
                        if (fragmentManager.backStackEntryCount == 0) {
                            if (currentFragment !is CategoryListLevel1Fragment) {
                                currentFragment?.onBecameVisible()
                            }
                        } else {
                            val name =
                                fragmentManager
                                    .getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
                                    .name
                            if (name != null) {
                                topEntry = fragmentManager.findFragmentByTag(name)
                            }
                        }
                        if (topEntry is BaseViewBindingFragment<*>) {
                            topEntry.onBecameVisible()
                        } else {
                            currentFragment?.onBecameVisible()
                        }
                        if (topEntry is ProductListComposeFragment) {
                            topEntry.onResume()
                        }
                        if (currentFragment is HomepageFragment) {
                            binding.navHostFragment.hide()
                            binding.navHostFragmentMain.show()
                        }
                        return
                    }
                }

                if (supportFragmentManager.backStackEntryCount > 0) {
                    topEntryName =
                        supportFragmentManager
                            .getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
                            .name
                    // Here topEntry holds the top entry's name, so it is non-null exactly when the
                    // back stack has a named entry.
                    topEntry = topEntryName
                }

                // On the home tab, a named top entry that is not the homepage means a screen was
                // pushed over home. Popping one entry and swapping the containers brings the
                // homepage back.
                if (binding.bottomNavigationView.selectedItemId == R.id.home &&
                    topEntry != null &&
                    supportFragmentManager.findFragmentByTag(topEntryName) !is HomepageFragment
                ) {
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    }
                    binding.navHostFragment.hide()
                    binding.navHostFragmentMain.show()
                    return
                }

                if (binding.bottomNavigationView.selectedItemId != R.id.home) {
                    binding.navHostFragment.hide()
                    binding.navHostFragmentMain.show()
                    binding.bottomNavigationView.selectedItemId = R.id.home
                    return
                }
                // The callback is disabled before dispatching again, so the repeated press skips
                // this callback and gets the default handling.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    fun setupViewModelObservers() {
        lifecycleScope.launch {
            // The three collectors start each time the activity reaches STARTED and are cancelled
            // when it stops. Actions arriving while stopped are handled on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The state holds one pending action; it is cleared once handled.
                    viewModel.uiState.mapNotNull { it.action }.collect {
                        viewModel.clearCategoryState()
                        handleEvent(it)
                    }
                }
                launch {
                    viewModel.uiState.collect { updateNavigationState(it) }
                }
                launch {
                    // distinctUntilChanged limits badge updates to real changes in the count,
                    // although uiState emits for every state change.
                    viewModel.uiState.map { it.inAppMessageCount }.distinctUntilChanged().collect {
                        updateNotificationBadge(binding.bottomNavigationView, it)
                    }
                }
            }
        }
    }

    /**
     * The process lifecycle observer added in onCreate is removed here, and the disposables filled
     * by observeAlertInfoSubject are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        disposables.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentAction(intent)
    }

    override fun onPause() {
        super.onPause()
        // Pausing closes the consent dialog and any popin without parking it again, so a popin on
        // screen when the activity pauses is not shown again on resume. Only content that was
        // already parked is replayed.
        ConsentDialog.dismissIfShown(this)
        dismissPopins()
        binding.loaderView.hide()
        if (currentFragment is HomepageFragment) {
            trackingManager.get().trackPageExit()
        }
        viewModel.accountWidgetsNewFeatureTag.hide()
        viewModel.accountWithoutKioskNewFeatureTag.hide()
    }

    override fun onResume() {
        super.onResume()
        // The loader is hidden again 200 ms after resume, in addition to onPause hiding it.
        Utils.runDelayed({
            binding.loaderView.hide()
        }, 200)
        sendMelvarelUserLogin()

        val fragment = currentFragment
        if (fragment is AccountNavFragment) {
            fragment.onBecameVisible()
        }

        var targetFragment: Fragment? = null
        if (supportFragmentManager.backStackEntryCount > 0) {
            targetFragment =
                supportFragmentManager.findFragmentByTag(
                    supportFragmentManager
                        .getBackStackEntryAt(
                            supportFragmentManager.backStackEntryCount - 1,
                        ).name,
                )
        }

        // Notifies the fragment the user sees: the top back stack fragment when it is a
        // BaseViewBindingFragment, otherwise the tab root.
        if (targetFragment is BaseViewBindingFragment<*>) {
            targetFragment.onBecameVisible()
        } else {
            currentFragment?.onBecameVisible()
        }

        // The posted runnable is not tied to the lifecycle. If the activity pauses within 500 ms,
        // showNextPopin still runs, and the popin methods park their content again because the
        // state is below RESUMED.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                showNextPopin()
            },
            500,
        )

        loadDeeplink()

        pendingSnackbarHolder.consume()?.let {
            CustomSnackbar.display(this, binding.root, it)
        }

        val bottomNavigationView = binding.bottomNavigationView
        val accountMenuItem = bottomNavigationView.menu.findItem(R.id.account)
        // Inside the hard-coded window, measured against dateManager's current time, the account
        // icon is swapped. Outside it, the icon is left as it is, not reset.
        if (DateUtils.isInPeriod(
                LocalDateTime.of(2025, 10, 14, 0, 0),
                LocalDateTime.of(2025, 10, 31, 23, 59),
                dateManager.getCurrentDateTime(),
            )
        ) {
            accountMenuItem.icon =
                ContextCompat.getDrawable(
                    bottomNavigationView.context,
                    R.drawable.ic_bottom_tab_account_statut_new,
                )
        }

        // The description is captured at resume time. Signing in or out while the screen stays
        // resumed keeps the old text until the next onResume.
        val contentDescription =
            if (isConnected()) {
                getString(R.string.my_account)
            } else {
                getString(R.string.my_account_not_connected)
            }
        val accountTab = binding.bottomNavigationView.findViewById<View>(accountMenuItem.itemId)
        if (accountTab != null) {
            ViewCompat.setAccessibilityDelegate(
                accountTab,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat,
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.contentDescription = contentDescription
                    }
                },
            )
        }

        scheduleFavoriteTagInsets()
        scheduleAccountTagInsets()
        showNewFeatureTags()

        if (pendingNavigationManager.hasPendingAccountNavigation()) {
            pendingNavigationManager.setPendingAccountNavigation(false)
            showAccount()
        }
    }

    /**
     * Only the single active tag is considered. The widgets tag is always shown, and the
     * without-kiosk tag only for users the segment use case accepts. Any other identifier shows
     * nothing.
     */
    fun showNewFeatureTags() {
        val newFeatureTag = newFeatureTagManager.findActiveTag() ?: return
        when (newFeatureTag.identifier) {
            "account_navigation_widgets_new_feature_tag" -> {
                val widgetTagData = viewModel.accountWidgetsNewFeatureTag
                binding.newFeatureAccountNavigationTag.setData(widgetTagData)
                widgetTagData.show()
            }

            "account_navigation_without_kiosk_new_feature_tag" -> {
                if (isWithoutKioskSegmentUseCase()) {
                    val withoutKioskTagData = viewModel.accountWithoutKioskNewFeatureTag
                    binding.newFeatureAccountNavigationTag.setData(withoutKioskTagData)
                    withoutKioskTagData.show()
                }
            }
        }
    }

    /**
     * Hides and marks seen the tag whose identifier is active. switchMainFragment calls this on
     * each ACCOUNT switch, so an active tag counts as seen once the account tab is opened.
     */
    fun markNewFeatureTagsSeen() {
        val newFeatureTag = newFeatureTagManager.findActiveTag() ?: return
        when (newFeatureTag.identifier) {
            "account_navigation_widgets_new_feature_tag" -> {
                val widgetTagData = viewModel.accountWidgetsNewFeatureTag
                widgetTagData.hide()
                widgetTagData.markAsSeen()
            }

            "account_navigation_without_kiosk_new_feature_tag" -> {
                val withoutKioskTagData = viewModel.accountWithoutKioskNewFeatureTag
                withoutKioskTagData.hide()
                withoutKioskTagData.markAsSeen()
            }
        }
    }

    fun setupDidomi() {
        // The listener is set before init. Each time the consent UI closes, the pending popins are
        // replayed; consent changes themselves are ignored here.
        didomiManager.setListener(
            object : DidomiListener {
                override fun onConsentChanged() {}

                override fun onDidomiDisplayChanged(didomiIsShown: Boolean) {
                    didomiShown = didomiIsShown
                    if (!didomiIsShown) {
                        showNextPopin()
                    }
                }
            },
        )
        didomiManager.init(this)
    }

    /**
     * The tab badge shows the count only for a connected user, otherwise 0, which hides it. The
     * launcher icon badge uses inAppMessagesManager's unseen count, whatever the connection state.
     */
    fun updateNotificationBadge(
        animatedBottomNavigationView: AnimatedBottomNavigationView,
        notificationCount: Int,
    ) {
        val badgeCount =
            if (isConnected()) {
                notificationCount
            } else {
                0
            }
        val badge = animatedBottomNavigationView.getOrCreateBadge(R.id.account)
        badge.setVisible(badgeCount > 0)
        badge.number = badgeCount
        badge.backgroundColor = ResourcesCompat.getColor(animatedBottomNavigationView.resources, R.color.red, theme)
        badge.horizontalOffset = Utils.dpToPx(9)
        badge.verticalOffset = Utils.dpToPx(3)
        AppBadgeHelper.updateBadge(this, inAppMessagesManager.getUnseenCount())
    }

    fun handleLogout(
        reason: LogoutReason,
        feedbackError: ReachFiveError?,
    ) {
        Logger.debug("handleLogout with reason $reason")
        when (reason) {
            is LogoutReason.EnvironmentChange -> {
                // An environment change restarts the app and finishes this activity only when the
                // reason asks for a redirect and tests are not running. Otherwise nothing happens.
                if (!Utils.isRunningTests() && reason.shouldRedirect) {
                    restartApp()
                    finish()
                }
            }

            is LogoutReason.Error -> {
                // A null feedbackError counts as not cancelled and closes the screen. Only an
                // error whose exception is a LoginCancelledException leaves the screen open.
                if (feedbackError?.exception !is LoginCancelledException) {
                    closeCurrentScreen()
                }
            }

            LogoutReason.AccountDeletion -> {
                logoutWithSnack(true)
            }

            LogoutReason.UserRequest -> {
                logoutWithSnack(false)
            }

            LogoutReason.WebviewRefreshSessionFailed -> {
                closeCurrentScreen()
            }

            LogoutReason.LoadingFailed -> {
                closeCurrentScreen()
            }
        }
    }

    /**
     * A "SHOW_ACCOUNT" action selects the account tab through its listener. Any action value is
     * then removed from the intent, so handling the same intent again does nothing.
     */
    fun handleIntentAction(intent: Intent) {
        val action = intent.getStringExtra("action_key")
        if (action != null) {
            if (action == "SHOW_ACCOUNT") {
                selectAccountTab()
            }
            intent.removeExtra("action_key")
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    /**
     * True only when the active tab root is the shelves level 0 or level 1 screen. The back
     * handler relies on this to pop within the shelves stack.
     */
    fun isFragmentActiveOverlay(): Boolean {
        val fragment = currentFragment
        return fragment is CategoryListLevel0Fragment ||
            fragment is CategoryListLevel1Fragment
    }

    /**
     * Only the last fragment reporting isVisible is checked. Any tab root or pushed screen added
     * after the homepage and still visible makes this false.
     */
    fun hasVisibleHomepage(): Boolean =
        supportFragmentManager.fragments.lastOrNull { it.isVisible } is HomepageFragment

    /** Reloads what the homepage and the account tab show (after a screen changed the cart, slot or store). */
    fun refreshHome() {
        viewModel.reloadUserContent()
        refreshAllData()
    }

    /**
     * Signs the customer out, drops the customer and cart kept on the device and opens the dispatch
     * screen (which tells of an account deletion). [onLoggedOut] runs once it is launched.
     */
    fun logout(withSnackRemoveAccount: Boolean, onLoggedOut: () -> Unit = {}) {
        // Runs in the process lifecycle scope so it completes even when closeCurrentScreen has
        // already finished the activity. The three steps run in sequence, and onLoggedOut defaults
        // to doing nothing.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            authenticationRepository.logout()
            clearUserData()
            navigateToDispatch(isAccountDeleted = withSnackRemoveAccount, onNavigationLaunched = onLoggedOut)
        }
    }

    /** Drops the customer, the cart and the sign-in kept on the device. */
    fun clearUserData() {
        // The cart is cleared synchronously, but the customer cache is cleared in a launched
        // coroutine. That clearing can still be running when the caller moves on, for example when
        // logout navigates to the dispatch screen.
        cartRepository.get().clearCart()
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            customerRepository.get().clearLocalCache()
        }
    }
}
