/*
 * Hosts the account screen: the fragment wires a nested scroll view and a Compose view, then hands
 * the Compose content a set of callbacks that mostly forward to the main activity to open other
 * screens. On resume it may show a widgets onboarding popin and a without-kiosk promotion popin.
 * Each popin is gated by a preference flag, a check that no other popin is displayed, and a time
 * check, and it records its flag once shown. A touch-block flag set from the Compose side makes
 * the scroll view consume touches while it is true. The Compose content also resolves the account
 * view model and stores it on the fragment, so selectDeliveryMode does nothing until that has run.
 */
package com.lanlevio.chronodrive.ui.account

import android.content.IntentSender
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.createSavedStateHandle

import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType

import java.time.LocalDateTime
import javax.inject.Inject

import unnamed.A4
import unnamed.AccountPage
import unnamed.AccountScreens
import unnamed.AccountViewModel
import unnamed.B4
import unnamed.BaseFragment
import unnamed.ChronodriveUserManager
import unnamed.DateManager
import unnamed.DeliveryModeType
import unnamed.DidomiManager
import unnamed.ExternalNavigator
import unnamed.Fd1
import unnamed.FragmentAccountNavBinding
import unnamed.Injector
import unnamed.PopinHelper
import unnamed.TrackingManager
import unnamed.WithoutKioskPromotion
import unnamed.Yb0
import unnamed.Zu1
import unnamed.bk3
import unnamed.gh
import unnamed.gk3
import unnamed.hh
import unnamed.jh
import unnamed.jk3
import unnamed.ob1
import unnamed.u4
import unnamed.ug0

class AccountNavFragment : BaseFragment<FragmentAccountNavBinding>(), NestedScrollView.OnScrollChangeListener,
    View.OnTouchListener {
    /**
     * Returned by onTouch, so true makes the scroll view's touch listener consume every event. It
     * is set only from the Compose scroll-lock callback.
     */
    private var touchBlocked = false
    /**
     * Null until the Compose content has composed and assigned it.
     */
    private var accountViewModel: AccountViewModel? = null

    @Inject
    lateinit var chronodriveUserManager: ChronodriveUserManager

    @Inject
    lateinit var dateManager: DateManager

    @Inject
    lateinit var didomiManager: DidomiManager

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, as registerForActivityResult requires. Whatever the result, the shared view model
     * is told the update flow has finished.
     */
    val appUpdateLauncher: B4<Fd1> = registerForActivityResult(A4()) { result: u4 ->
        tag
        result.toString()
        getSharedViewModel().onAppUpdateFlowFinished()
    }

    /**
     * Safe call: the request is dropped if composition has not yet stored a view model.
     */
    fun selectDeliveryMode(deliveryModeType: DeliveryModeType) {
        accountViewModel?.selectDeliveryMode(deliveryModeType)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountNavBinding {
        return FragmentAccountNavBinding.inflate(inflater, container, false)
    }

    override fun onBindingReleased() {
    }

    /**
     * Does nothing when getMainActivity returns null.
     */
    fun logout() {
        if (getMainActivity() != null) {
            getMainActivity()!!.logout()
        }
    }

    /**
     * Hands the launcher above to the update manager so any result comes back through its
     * callback. If starting throws either caught exception, the flow is reported finished here
     * instead, so the shared view model hears about the end on both the failure path and the
     * result path.
     */
    fun startAppUpdate(appUpdateInfo: gh, appUpdateManager: hh) {
        try {
            appUpdateManager.a(
                appUpdateInfo,
                appUpdateLauncher,
                jh.d(1).a()
            )
        } catch (e: IntentSender.SendIntentException) {
            tag
            e.message
            getSharedViewModel().onAppUpdateFlowFinished()
        } catch (e: IllegalStateException) {
            tag
            e.message
            getSharedViewModel().onAppUpdateFlowFinished()
        }
    }

    override fun injectDependencies() {
        Injector.getComponent().inject(this)
    }

    /**
     * Reads false until markWidgetsOnboardingDone has stored true under the same key.
     */
    val isWidgetsOnboardingDone: Boolean
        get() = getPreferences().getBoolean("WIDGETS_ONBOARDING", false)

    /**
     * All four conditions must hold: the flag is not yet set, no other popin is showing, the
     * boolean resource enables widgets, and the current time is not after a fixed cutoff. Because
     * isAfter is strict, a time equal to the cutoff still qualifies.
     */
    fun showWidgetsOnboarding() {
        val isWidgetSupported =
            resources.getBoolean(R.bool.is_widget_supported)
        val time: LocalDateTime = dateManager.getCurrentDateTime()
        if (!isWidgetsOnboardingDone && !isPopinDisplayed() && isWidgetSupported && !time.isAfter(
                LocalDateTime.of(
                    2025,
                    10,
                    8,
                    23,
                    59
                )
            )
        ) {
            PopinHelper.showWidgetsPopin(childFragmentManager) {
                getMainActivity()?.openWidgetsOnboarding()
            }
            // Marked done as soon as the popin is shown, not when the user acts on it, so it
            // appears once even if the user dismisses it.
            markWidgetsOnboardingDone()
        }
    }

    fun markWidgetsOnboardingDone() {
        if (getMainActivity() != null) {
            getMainActivity()!!.onPromotionPopinShown()
        }
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so an
        // immediate read of isWidgetsOnboardingDone already returns true.
        val editor: SharedPreferences.Editor = getPreferences().edit()
        editor.putBoolean("WIDGETS_ONBOARDING", true)
        editor.apply()
    }

    val isWithoutKioskPromotionDone: Boolean
        get() = getPreferences().getBoolean("WITHOUT_KIOSK_PROMOTION", false)

    /**
     * Follows the same pattern as the widgets popin, but the time window comes from
     * WithoutKioskPromotion.isActive and the user must also be eligible. Time and eligibility are
     * fetched before the condition, so they are evaluated even when the flag is already set.
     */
    fun showWithoutKioskPopin() {
        val time: LocalDateTime = dateManager.getCurrentDateTime()
        val isEligible: Boolean = chronodriveUserManager.isWithoutKioskEligible()
        if (!isWithoutKioskPromotionDone && !isPopinDisplayed() && WithoutKioskPromotion.isActive(time) && isEligible
        ) {
            // The negative action is an empty lambda, so declining runs no code of this fragment.
            PopinHelper.showPopin(
                childFragmentManager,
                false,
                getString(R.string.without_kiosk_popin_title),
                getString(
                    R.string.without_kiosk_popin_description
                ),
                R.drawable.img_without_kiosk_promotion_banner,
                getString(
                    R.string.without_kiosk_popin_positive_cta
                ),
                getString(
                    R.string.without_kiosk_popin_negative_cta
                ), {
                    getMainActivity()?.openWithoutKioskPromotion()
                }, {}
            )
            // As with the widgets popin, the flag is written on display, not on the user's choice.
            markWithoutKioskPromotionDone()
        }
    }

    fun markWithoutKioskPromotionDone() {
        if (getMainActivity() != null) {
            getMainActivity()!!.onPromotionPopinShown()
        }
        val editor: SharedPreferences.Editor = getPreferences().edit()
        editor.putBoolean("WITHOUT_KIOSK_PROMOTION", true)
        editor.apply()
    }

    /**
     * The header is elevated whenever the content is scrolled down at all. For example, scrollY 0
     * clears the elevation and scrollY 1 sets it.
     */
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (getMainActivity() != null) {
            getMainActivity()!!.setHeaderElevated(scrollY > 0f)
        }
    }

    /**
     * The widgets check runs first. The kiosk popin's own isPopinDisplayed check then decides
     * whether both can appear on the same resume.
     */
    override fun onResume() {
        super.onResume()
        showWidgetsOnboarding()
        showWithoutKioskPopin()
    }

    /**
     * Returning true consumes the event, which keeps the scroll view from handling it. Returning
     * false lets normal scrolling continue.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return touchBlocked
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().scrollView.setOnScrollChangeListener(this)
        getBinding().scrollView.setOnTouchListener(this)

        // The onboarding request is read once and then cleared on the activity, so only the first
        // view creation after it was requested passes true to the Compose content.
        val shouldShowOnboarding = getMainActivity() != null && getMainActivity()!!.shouldShowAccountOnboarding()
        getMainActivity()?.setShowAccountOnboarding(false)

        // The content is wrapped by ug0.b with the application's Koin instance. ContentLambda
        // later reads its scope through ug0.d inside that wrapper.
        getBinding().composeView.setContent {
            ug0.b(ChronodriveApplication.getInstance().getDependencies().getKoin()) {
                ContentLambda(this, shouldShowOnboarding).invoke()
            }
        }
    }

    /**
     * Supplies AccountScreen with one callback per action, in the positional order its parameters
     * expect. canDisplay carries the one-shot onboarding flag. Most callbacks reach the main
     * activity through a safe call, so they do nothing when it is absent.
     */
    class ContentLambda(private val fragment: AccountNavFragment, private val canDisplay: Boolean) {
        @Composable
        fun invoke() {
            AccountScreens.AccountScreen(
                {
                    fragment.getMainActivity()
                        ?.openProfile()
                }, {
                    fragment.getMainActivity()
                        ?.openAddresses()
                }, {
                    fragment.getMainActivity()
                        ?.openFavoriteStore()
                }, {
                    fragment.getMainActivity()
                        ?.openWebPage(ConfigurationEndpointType.MY_PERSONAL_DATA, AccountPage.MY_PERSONAL_DATA)
                }, {
                    fragment.getMainActivity()
                        ?.openNotificationSettings()
                }, {
                    fragment.getMainActivity()
                        ?.openWebPage(ConfigurationEndpointType.MY_ORDERS, AccountPage.MY_ORDERS)
                }, {
                    fragment.getMainActivity()
                        ?.openWebPage(ConfigurationEndpointType.PAYMENTS_MEANS, AccountPage.PAYMENT_MEANS)
                }, {
                    fragment.getMainActivity()
                        ?.openWebPage(ConfigurationEndpointType.MY_OLE, AccountPage.MY_OLE)
                }, {
                    fragment.getMainActivity()
                        ?.openWebPage(ConfigurationEndpointType.MY_CREDITS, AccountPage.MY_CREDITS)
                }, {
                    // The referral entry tracks before it navigates, while the loyalty entry below
                    // navigates first and then tracks.
                    fragment.trackingManager.trackEvent(
                        "mon compte",
                        "mes parrainages"
                    )
                    fragment.getMainActivity()
                        ?.openReferral()
                }, {
                    fragment.getMainActivity()
                        ?.openWebPage(ConfigurationEndpointType.FAQ, AccountPage.FAQ)
                }, {
                    fragment.getMainActivity()
                        ?.openWebPage(ConfigurationEndpointType.MY_SUBSCRIPTIONS, AccountPage.MY_SUBSCRIPTIONS)
                }, {
                    fragment.getMainActivity()
                        ?.openWebPage(ConfigurationEndpointType.CGV, AccountPage.CGV)
                }, fragment::logout, {
                    fragment.getMainActivity()
                        ?.openContact()
                }, {
                    // Uses requireActivity, which throws if the fragment has no activity, unlike
                    // the safe-call callbacks around it.
                    val manager = fragment.didomiManager
                    val activity = fragment.requireActivity()
                    manager.showPreferences(activity)
                }, { isScrollLocked: Boolean ->
                    if (isScrollLocked) {
                        // Runs only when locking, before touches are blocked. Unlocking just
                        // clears the flag.
                        fragment.getBinding().scrollView.W(0, 0)
                    }
                    fragment.touchBlocked = isScrollLocked
                }, {
                    fragment.getMainActivity()
                        ?.openOnboarding()
                }, canDisplay, {
                    fragment.getMainActivity()
                        ?.navigateToHome()
                }, {
                    fragment.getMainActivity()
                        ?.openSettings()
                }, {
                    fragment.getMainActivity()
                        ?.openLegalNotice()
                }, {
                    fragment.getMainActivity()
                        ?.openAbout()
                }, {
                    fragment.getSharedViewModel().onAccountItemClicked()
                }, {
                    // Also uses requireActivity, so this callback throws instead of doing nothing
                    // when the fragment is detached.
                    ExternalNavigator.navigate(fragment.requireActivity())
                }, {
                    fragment.getMainActivity()
                        ?.openHelp()
                }, {
                    fragment.getMainActivity()
                        ?.openCommunicationPreferences()
                }, { appUpdateInfo: gh, appUpdateManager: hh ->
                    fragment.startAppUpdate(
                        appUpdateInfo,
                        appUpdateManager
                    )
                }, {
                    fragment.getMainActivity()
                        ?.openLoyaltyProgram()
                    fragment.trackingManager.trackEvent(
                        "mon compte",
                        "mon programme fidélité"
                    )
                })

            // Resolves the account view model from the current scope, with a saved state handle
            val scope = ug0.d()
            // Keyed on scope, so one factory is reused across recompositions until the scope
            // object changes.
            val viewModelFactory = remember(scope) { ViewModelFactory(scope) }
            // The owner comes from the composition, and composing without one fails with this
            // message.
            val owner = checkNotNull(Zu1.c()) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
            val initializers = ob1()
            initializers.a(AccountViewModel::class, viewModelFactory)
            // Creation extras come from the owner when it provides default ones, otherwise Yb0.b
            // is used.
            val viewModel = jk3.b(
                AccountViewModel::class,
                owner,
                null,
                initializers.b(),
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else Yb0.b
            )
            // Reassigned on every composition, so the fragment field always holds the latest value
            // returned here.
            fragment.accountViewModel = viewModel as AccountViewModel
        }

        /**
         * Builds a saved state handle from the creation extras and asks the Koin scope for an
         * AccountViewModel with that handle.
         */
        class ViewModelFactory(val scope: gk3) : Function1<Yb0, bk3> {
            override fun invoke(viewModel: Yb0): bk3 {
                val owner = viewModel.createSavedStateHandle()
                return scope.a(AccountViewModel::class.java, owner)
            }
        }
    }

    companion object
}
