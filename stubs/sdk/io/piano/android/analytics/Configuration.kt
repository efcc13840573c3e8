/*
 * Stand-in for Piano Analytics (io.piano.android:analytics, not served): where events are collected
 * (domain, site) and the privacy mode a visitor starts with.
 */
package io.piano.android.analytics

import io.piano.android.analytics.model.PrivacyMode

class Configuration private constructor(
    val collectDomain: String,
    val site: Int,
    val defaultPrivacyMode: PrivacyMode,
    val ignoreLimitedAdTracking: Boolean,
) {
    class Builder(
        private val collectDomain: String,
        private val site: Int,
        private val privacyMode: PrivacyMode = PrivacyMode.OPTIN,
        private val ignoreLimitedAdTracking: Boolean = false,
    ) {
        fun build(): Configuration = Configuration(collectDomain, site, privacyMode, ignoreLimitedAdTracking)
    }
}
