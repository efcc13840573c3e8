/*
 * Stand-in for Piano Analytics (io.piano.android:analytics, not served): a privacy mode of the
 * visitor, sent with the events (visitorMode, visitorConsent).
 */
package io.piano.android.analytics.model

class PrivacyMode(val visitorMode: String, val visitorConsent: Boolean) {
    companion object {
        @JvmField val OPTIN = PrivacyMode("optin", true)
        @JvmField val EXEMPT = PrivacyMode("exempt", false)
    }
}
