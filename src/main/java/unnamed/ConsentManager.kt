package unnamed

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's consent (GDPR) manager, on top of the consent platform (Didomi): which purposes and
 * vendors the user accepted, whether tracking is allowed, and the consent notice and preferences.
 * DidomiConsentHelper implements it; the screens call it under either name.
 */
interface ConsentManager {
    /** True while the audience-measurement vendor is accepted; trackers follow it. */
    val trackingEnabledFlow: StateFlow<Boolean>
    val isKaminoEnabled: Boolean
    val isPrediggoEnabled: Boolean
    val enabledPurposes: Set<String>
    val enabledVendors: Set<String>

    fun initDidomi(listener: ConsentListener? = null)

    fun showPreferences2(activity: FragmentActivity)

    fun setupUI2(activity: FragmentActivity)

    fun injectWebViewScript(webView: WebView)

    /** Sets the listener told when the consent or the notice's visibility changes. */
    fun setListener(listener: DidomiListener)

    /** Sets the listener told when the consent platform is ready or failed, for this activity. */
    fun setListener(activity: Activity, listener: ConsentListener)

    /** Starts consent collection for the activity: the notice shows when a choice is due. */
    fun init(activity: FragmentActivity)

    fun showNotice(activity: FragmentActivity)

    /** Attaches the consent UI to the activity, so the notice can show on it. */
    fun attach(activity: FragmentActivity)
}

typealias DidomiManager = ConsentManager

/** What the consent platform tells a screen; each callback does nothing unless overridden. */
interface ConsentListener {
    fun onReady() {}

    fun onError(shouldPrintError: Boolean) {}

    fun onConsentAccepted() {}

    fun onConsentUpdated(consentGiven: Boolean) {}

    fun onConsentChanged() {}

    fun onNoticeVisibilityChanged(visible: Boolean) {}
}

/** What the consent platform tells the main screen. */
interface DidomiListener {
    fun onConsentChanged()

    fun onDidomiDisplayChanged(didomiIsShown: Boolean)
}
