/*
 * Runs the onboarding tutorial as a ViewPager2 of pages from OnboardingAdapter, with a tab
 * indicator, a start button and analytics for each page. The adapter gets this activity as its
 * OnboardingNavigator, so buttons on the pages call back into onSkip, onContinue,
 * goToPermissionPage, openStoreLocator and requestNotificationPermission. onCreate marks
 * onboarding as seen, wires the pager and registers the page callback, which onDestroy removes.
 * Every exit through the start button goes through completeOnboarding, either directly or after
 * the notification-permission launcher returns.
 */
package com.lanlevio.chronodrive.ui.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.ui.store.StoreLocatorActivity
import io.didomi.sdk.Didomi
import javax.inject.Inject
import unnamed.ActivityOnboardingBinding
import unnamed.AnalyticsTracker
import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.ChronodriveEnvironmentManager
import unnamed.ConsentListener
import unnamed.DidomiManager
import unnamed.DrawableUtils
import unnamed.LogoManager
import unnamed.NotificationPermissionContract
import unnamed.OnboardingAdapter
import unnamed.OnboardingNavigator
import unnamed.OnboardingPageTransformer

class OnboardingActivity :
    BaseNavigationActivity<ActivityOnboardingBinding>(),
    OnboardingNavigator {

    /**
     * Set only inside trackTutorialBegin, once the Didomi SDK is ready; it is not saved in the
     * bundle, so a recreated activity starts again at false.
     */
    private var beginTracked = false
    /**
     * Guards only the tutorial_complete event sent from onPageSelected; completeOnboarding does
     * not read it.
     */
    private var tutorialCompleted = false
    private var firstStepTracked = false

    /**
     * Set when the start button is pressed on API 33 and above; the permission callback then
     * finishes onboarding when this is true and moves the pager to page 4 when it is false.
     */
    private var notificationPermissionRequested = false

    // --- ✅ Pager logic
    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // The last page index is 4 on tablets and 3 otherwise. On a phone, selecting position
            // 2 shows the start button and tracks screen etape3, while selecting position 3 hides
            // the button and sends tutorial_complete once.
            override fun onPageSelected(position: Int) {

                val getStartedButton = binding.onboardingStartBt

                getStartedButton.setVisibility(if (position == (if (AppUtils.isTablet()) 4 else 3)) View.GONE else View.VISIBLE)

                // If position is 0 but firstStepTracked is already true, the else branch tracks
                // etape1 again through trackScreen, with no guard.
                if (position == 0 && !firstStepTracked) {
                    trackFirstStep()
                } else {
                    with(AnalyticsTracker) {
                        getAnalytics().trackScreen(
                            "tutoriel",
                            OnboardingActivity::class.java.name,
                            "etape" + (position + 1),
                        )
                    }
                }

                // ✅ Notifications permission
                if (AppUtils.isTablet() && position == 4) {
                    // Only tablets ask for the permission on landing on page 4;
                    // notificationPermissionRequested is still false unless the start button was
                    // pressed, so the result brings the user back to page 4.
                    if (!AppUtils.hasNotificationPermission(this@OnboardingActivity)) {
                        notificationPermissionLauncher.launch(
                            android.Manifest.permission.POST_NOTIFICATIONS,
                        )
                    } else {
                        // Déjà accepté → rester à l'étape 4
                        binding.onboardingVp.setCurrentItem(4, true)
                    }
                }

                // ✅ Tracking
                if (position == (if (AppUtils.isTablet()) 4 else 3) && !tutorialCompleted) {
                    tutorialCompleted = true
                    with(AnalyticsTracker) {
                        getAnalytics().trackEvent("tutorial_complete")
                    }
                }
            }
        }

    @Inject
    lateinit var chronodriveEnvironmentManager: ChronodriveEnvironmentManager

    // --- ✅ Didomi & Logo
    @Inject
    lateinit var didomiManager: DidomiManager

    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var logoManager: LogoManager

    /**
     * Created in onCreate with this activity passed as both arguments; its itemCount also sets how
     * many tabs get content descriptions.
     */
    lateinit var onboardingAdapter: OnboardingAdapter

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. A grant and a refusal end the same way, by finishing when
     * the start button made the request and by returning to page 4 otherwise; a refusal first
     * shows a dialog and waits for OK.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(NotificationPermissionContract()) { isGranted ->

            if (isGranted) {
                if (notificationPermissionRequested) {
                    completeOnboarding()
                } else {
                    binding.onboardingVp.setCurrentItem(4, true)
                }
            } else {
                // ❌ Permission refusée
                AlertDialog.Builder(this)
                    .setMessage(R.string.permission_notification_refused_message)
                    .setPositiveButton(R.string.button_ok) { _, _ ->
                        if (notificationPermissionRequested) {
                            completeOnboarding()
                        } else {
                            binding.onboardingVp.setCurrentItem(4, true)
                        }
                    }.show()
            }
        }

    /**
     * Resolves the logoManager resource through DrawableUtils; onCreate calls it right after
     * super.onCreate.
     */
    private fun setLogo() {
        binding.onboardingLogoIv.setImageDrawable(
            DrawableUtils.getDrawable(this, logoManager.getLogo()),
        )
    }

    override fun injectDependencies(applicationComponent: AppComponent) {
        applicationComponent.injectOnboarding(this)
    }

    // --- ✅ Store Locator
    override fun openStoreLocator() {
        // Without a network connection the root container is passed to showNoInternet; otherwise
        // the store locator opens with request code 240, which onActivityResult handles.
        if (!AppUtils.isNetworkAvailable(this)) {
            val view: ConstraintLayout = binding.onboardingContainerCl
            showNoInternet(view)
        } else {
            startActivityForResult(
                StoreLocatorActivity.createIntent(this),
                240,
            )
        }
    }

    // --- ✅ Notifications
    override fun requestNotificationPermission() {
        // Called from a pager page, so notificationPermissionRequested stays false and either
        // permission outcome returns the user to page 4 rather than finishing.
        if (!AppUtils.hasNotificationPermission(this)) {
            notificationPermissionLauncher.launch(
                android.Manifest.permission.POST_NOTIFICATIONS,
            )
        } else {
            // Déjà accepté → rester à l'étape 4
            binding.onboardingVp.setCurrentItem(4, true)
        }
    }

    // --- ✅ Skip
    override fun onSkip() = openSkipDestination()

    override fun goToPermissionPage() {
        binding.onboardingVp.setCurrentItem(4, true)
    }

    override fun onContinue() {
        openContinueDestination()
    }

    /**
     * Sends tutorial_begin at most once, and only while Didomi reports ready; onCreate calls it
     * and onConsentAccepted calls it again, so the event is still sent if the SDK was not ready at
     * creation.
     */
    private fun trackTutorialBegin() {
        if (Didomi.getInstance().isReady && !beginTracked) {
            beginTracked = true
            with(AnalyticsTracker) {
                getAnalytics().trackEvent("tutorial_begin")
            }
        }
    }

    /**
     * Same readiness and once-only rule as trackTutorialBegin, applied to the etape1 screen.
     */
    private fun trackFirstStep() {
        if (Didomi.getInstance().isReady && !firstStepTracked) {
            firstStepTracked = true
            with(AnalyticsTracker) {
                getAnalytics().trackScreen(
                    "tutoriel",
                    OnboardingActivity::class.java.name,
                    "etape1",
                )
            }
        }
    }

    /**
     * Tracks tutorial_complete with no guard, calls navigateToHome, then finishes so that Back
     * does not return to onboarding.
     */
    private fun completeOnboarding() {
        with(AnalyticsTracker) {
            getAnalytics().trackEvent("tutorial_complete")
        }
        navigateToHome()
        finish()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy, while binding can still be read.
        binding.onboardingVp.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Request codes 190, 210 and 240 each finish this activity only for result code 200; every
        // result still reaches super afterwards.
        when (requestCode) {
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

            240 -> {
                if (resultCode == 200) {
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The adapter must be set before TabLayoutMediator.attach, which throws without one, and the
     * tabs exist only after attach, so the content-description loop has to come after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLogo()

        // --- ✅ Initialisation Didomi
        didomiManager.addListener(
            this,
            object : ConsentListener {
                override fun onConsentAccepted() {
                    trackTutorialBegin()
                    trackFirstStep()
                }

                override fun onConsentUpdated(consentGiven: Boolean) {
                }
            },
        )

        didomiManager.setupUi(this)
        trackTutorialBegin()

        // Written on every onCreate, recreation included, before the user finishes anything; apply
        // writes asynchronously.
        prefs
            .edit()
            .putBoolean("PREF_ONBOARDING_SEEN", true)
            .apply()

        onboardingAdapter = OnboardingAdapter(this, this)
        binding.onboardingVp.adapter = onboardingAdapter

        binding.onboardingVp.setPageTransformer(OnboardingPageTransformer())

        // tabLayout setup
        TabLayoutMediator(binding.onboardingTl, binding.onboardingVp) { _, _ ->
        }.attach()

        // Added after the adapter and mediator are set, and removed in onDestroy.
        binding.onboardingVp.registerOnPageChangeCallback(pageChangeListener)

        (binding.onboardingVp.getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // Tab i gets the accessibility string formatted with i + 1, so the first tab gets "1".
        for (i in 0 until onboardingAdapter.itemCount) {
            binding.onboardingTl.getTabAt(i)?.contentDescription =
                binding.onboardingVp.context.getString(
                    R.string.accessibility_onboarding_tabs,
                    (i + 1).toString(),
                )
        }

        // ✅ Clic sur le bouton de fin d'onboarding
        binding.onboardingStartBt.setOnClickListener { view ->

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Tells the permission callback that the request came from the final button, so
                // onboarding finishes whether the permission is granted or refused.
                notificationPermissionRequested = true

                if (AppUtils.hasNotificationPermission(this)) {
                    completeOnboarding()
                } else {
                    notificationPermissionLauncher.launch(
                        android.Manifest.permission.POST_NOTIFICATIONS,
                    )
                }
            } else {
                // Below API 33 no runtime notification permission is requested, so onboarding ends
                // at once.
                completeOnboarding()
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityOnboardingBinding =
        ActivityOnboardingBinding.inflate(layoutInflater)

    companion object {
        // Plain explicit intent with no extras.
        fun createIntent(activity: Activity): Intent = Intent(activity, OnboardingActivity::class.java)
    }
}
