/*
 * Connects the Didomi consent SDK to the app's trackers. It reads Didomi's current user status to
 * find the enabled vendors and purposes, then applies those choices to Facebook, AppsFlyer and
 * Piano. Construction runs check(), which either registers a Didomi event listener (when the SDK
 * is not both initialized and ready) or calls checkGdpr() at once. The consent-changed,
 * save-choices and ready callbacks rerun checkGdpr() or checkStatus(), and checkStatus() copies
 * the atinterne vendor flag into trackingEnabledFlow. Each vendor and purpose getter returns false
 * or an empty set while Didomi is not ready.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.facebook.FacebookSdk

import io.didomi.sdk.Didomi
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.events.LanguageUpdateFailedEvent
import io.didomi.sdk.events.LanguageUpdatedEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent
import io.didomi.sdk.events.NoticeClickViewVendorsEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import io.didomi.sdk.events.SyncErrorEvent
import io.didomi.sdk.events.SyncReadyEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DidomiConsentHelper(
    private val context: Context,
    private val appsFlyerManager: AppsFlyerManager,
    private val pianoManager: PianoManager
) : ConsentManager {
    /**
     * Starts false, so collectors see tracking off until checkStatus() first runs. It is declared
     * above the init block because Kotlin runs initializers in source order, and check() can write
     * to it during construction.
     */
    private val _trackingEnabledFlow = MutableStateFlow(false)

    override val trackingEnabledFlow: StateFlow<Boolean> = _trackingEnabledFlow.asStateFlow()

    /**
     * True only when Didomi is ready, the atinterne vendor is enabled and "kamino" is among the
     * enabled vendors. For example, kamino enabled with atinterne disabled gives false.
     */
    override val isKaminoEnabled: Boolean
        get() = if (isDidomiReady.not() || isAtInterneEnabled.not()) false else enabledVendors.contains("kamino")

    val isDidomiReady: Boolean
        get() = Didomi.getInstance().let {
            // Both flags are required. The getters below read currentUserStatus only after this
            // returns true.
            it.isInitialized && it.isReady
        }

    override val isPrediggoEnabled: Boolean
        get() = if (isDidomiReady.not()) false else enabledVendors.contains("prediggo")

    override val enabledPurposes: Set<String>
        get() = if (isDidomiReady.not())
            /**
             * Keeps only the keys whose status is enabled. For example, {a: enabled, b: disabled}
             * gives {a}.
             */
            emptySet() else
            Didomi.getInstance().currentUserStatus.purposes.filterValues { it.enabled }.keys


    /**
     * The Kamino, Prediggo and Facebook checks use this set. Keys are matched exactly, so the
     * strings in those checks must match the vendor keys exactly.
     */
    override val enabledVendors: Set<String>
        get() = if (isDidomiReady.not())
            emptySet() else
            Didomi.getInstance().currentUserStatus.vendors.filterValues { it.enabled }.keys

    /**
     * If Didomi is not ready, the exception is only printed and no screen opens, so the caller
     * gets no sign of failure.
     */
    override fun showPreferences2(activity: FragmentActivity) {
        try {
            Didomi.getInstance().showPreferences(activity)
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
        }
    }

    /**
     * init, showNotice and attach all delegate here, so each of them only passes the activity to
     * Didomi's setupUI.
     */
    override fun setupUI2(activity: FragmentActivity) {
        Didomi.getInstance().setupUI(activity)
    }

    override fun injectWebViewScript(webView: WebView) {
        // The script is requested only inside onReady, once the SDK can build it.
        Didomi.getInstance().onReady {
            injectDidomiScript(webView)
        }
    }

    private fun injectDidomiScript(view: WebView) {
        // The JavaScript comes from Didomi and runs in the page. Its result goes to
        // onScriptResult, which ignores it.
        view.evaluateJavascript(Didomi.getInstance().getJavaScriptForWebView(), ::onScriptResult)
    }

    private fun onScriptResult(result: String) {}

    /**
     * Runs during construction, so creating this helper either registers a listener or applies
     * tracker settings straight away.
     */
    init {
        check()
    }

    override fun initDidomi(listener: ConsentListener?) {
        Logger.log("initDidomi")
        // Each call adds another listener and none is removed. When this runs more than once, for
        // example from setListener after construction, every callback below runs once per
        // registration.
        Didomi.getInstance().addEventListener(object : EventListener() {
            override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
                // Turns Piano tracking on at the moment of the agree click. When consentChanged
                // fires, checkGdpr() applies the Piano setting again from the vendor status.
                pianoManager.setTrackingEnabled(true)
            }

            override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
                pianoManager.setTrackingEnabled(false)
            }


            // listener may be null. In that case notice visibility and consent changes are not
            // passed on.
            override fun showNotice(event: ShowNoticeEvent) {
                listener?.onNoticeVisibilityChanged(true)
            }

            override fun hideNotice(event: HideNoticeEvent) {
                listener?.onNoticeVisibilityChanged(false)
            }

            override fun consentChanged(event: ConsentChangedEvent) {
                Logger.log("consentChanged")
                // Tracker settings and trackingEnabledFlow are updated before the listener is
                // told, so the listener sees the new values.
                checkGdpr()
                listener?.onConsentChanged()
            }

            // Saving choices only refreshes trackingEnabledFlow. The tracker SDK settings change
            // only through checkGdpr().
            override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
                checkStatus()
            }

            override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {
                checkStatus()
            }

            override fun ready(event: ReadyEvent) {
                // If Didomi still needs to collect consent, nothing is applied here and the
                // trackers wait for consentChanged. Otherwise the stored consent is applied at
                // once.
                if (!Didomi.getInstance().shouldUserStatusBeCollected()) {
                    checkGdpr()
                }
            }

            override fun error(event: ErrorEvent) {}

            override fun hidePreferences(event: HidePreferencesEvent) {}

            override fun languageUpdateFailed(event: LanguageUpdateFailedEvent) {}

            override fun languageUpdated(event: LanguageUpdatedEvent) {}

            override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {}

            override fun noticeClickPrivacyPolicy(event: NoticeClickPrivacyPolicyEvent) {}

            override fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent) {}

            override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {}

            override fun preferencesClickAgreeToAllPurposes(event: PreferencesClickAgreeToAllPurposesEvent) {}

            override fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent) {}

            override fun preferencesClickCategoryAgree(event: PreferencesClickCategoryAgreeEvent) {}

            override fun preferencesClickCategoryDisagree(event: PreferencesClickCategoryDisagreeEvent) {}

            override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {}

            override fun preferencesClickDisagreeToAllPurposes(event: PreferencesClickDisagreeToAllPurposesEvent) {}

            override fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent) {}

            override fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent) {}

            override fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent) {}

            override fun preferencesClickResetAllPurposes(event: PreferencesClickResetAllPurposesEvent) {}

            override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {}

            override fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {}

            override fun preferencesClickViewPurposes(event: PreferencesClickViewPurposesEvent) {}

            override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {}

            override fun showPreferences(event: ShowPreferencesEvent) {}

            override fun syncError(event: SyncErrorEvent) {}

            override fun syncReady(event: SyncReadyEvent) {}
        })
    }

    override fun setListener(listener: DidomiListener) {
        // Converts a DidomiListener into a ConsentListener: consent changes pass straight through,
        // and notice visibility becomes onDidomiDisplayChanged.
        initDidomi(object : ConsentListener {
            override fun onConsentChanged() = listener.onConsentChanged()

            override fun onNoticeVisibilityChanged(visible: Boolean) = listener.onDidomiDisplayChanged(visible)
        })
    }

    override fun setListener(activity: Activity, listener: ConsentListener) {
        initDidomi(listener)
        // A second listener, next to the one from initDidomi, that handles only agree clicks and
        // errors. Every Didomi error reaches onError with true.
        Didomi.getInstance().addEventListener(object : EventListener() {
            override fun noticeClickAgree(event: NoticeClickAgreeEvent) = listener.onConsentAccepted()

            override fun error(event: ErrorEvent) = listener.onError(true)
        })
        Didomi.getInstance().onReady { listener.onReady() }
    }

    override fun init(activity: FragmentActivity) = setupUI2(activity)

    override fun showNotice(activity: FragmentActivity) = setupUI2(activity)

    override fun attach(activity: FragmentActivity) = setupUI2(activity)

    private fun check() {
        // Uses the same test as isDidomiReady. If either flag is false, only the listener is
        // registered, and tracker settings are applied later by the ready or consentChanged
        // callbacks.
        if (!Didomi.getInstance().isInitialized || !Didomi.getInstance().isReady) {
            initDidomi()
        } else
        /* Initialize trackers */ {
            Logger.log("don't init didomi but call checkGdpr")
            checkGdpr()
        }
    }

    /**
     * Applies consent to three trackers in turn, then republishes the tracking flag. Facebook
     * follows the "facebook" vendor, AppsFlyer needs both its own vendor and atinterne, and Piano
     * follows atinterne.
     */
    fun checkGdpr() {
        /* Check Facebook Status */
        val isFacebookEnabled = try {
            // enabledVendors already returns an empty set when Didomi is not ready. The catch
            // handles the case where the SDK still throws, and in both cases Facebook ends up
            // disabled.
            this.enabledVendors.contains("facebook")
        } catch (e: DidomiNotReadyException) {
            e.printStackTrace()
            false
        }
        // All three calls receive the same flag. fullyInitialize() runs only when it is true.
        FacebookSdk.setAutoInitEnabled(isFacebookEnabled)
        FacebookSdk.setAutoLogAppEventsEnabled(isFacebookEnabled)
        FacebookSdk.setAdvertiserIDCollectionEnabled(isFacebookEnabled)
        if (isFacebookEnabled) {
            FacebookSdk.fullyInitialize()
        }

        /* Check AppsFlyer Status */
        val isAppsFlyerEnabled = this.isAppsFlyerEnabled && isAtInterneEnabled
        appsFlyerManager.setTrackingEnabled(isAppsFlyerEnabled)
        appsFlyerManager.setDataCollectionEnabled(isAppsFlyerEnabled)

        /* Check Piano Status */
        pianoManager.initialize(context, isEnabled = isAtInterneEnabled)
        checkStatus()
    }

    /**
     * Uses the same filtering as enabledVendors but matches the full vendor key, which must be
     * exact.
     */
    val isAppsFlyerEnabled: Boolean
        get() = if (isDidomiReady.not()) false else
            Didomi.getInstance().currentUserStatus.vendors.filterValues {
                it.enabled
            }.keys.contains("appsflyer-YrPdGF63")

    val isAtInterneEnabled: Boolean
        get() {
            // Logs and returns false before reading currentUserStatus, so the tracking flow stays
            // false until Didomi is ready.
            if (isDidomiReady.not()) {
                Logger.log("isTrackingEnabled, Didomi is not ready")
                return false
            }
            return Didomi.getInstance().currentUserStatus.vendors.filterValues {
                it.enabled
            }.keys.contains("atinterne-cWQKHeJZ")
        }


    fun checkStatus() {
        // isAtInterneEnabled is computed twice, once for the log and once for the flow. The
        // StateFlow notifies collectors only when the value actually changes.
        Logger.log("refreshTrackingStatus New tracking status: $isAtInterneEnabled")
        _trackingEnabledFlow.value = isAtInterneEnabled
    }
}
