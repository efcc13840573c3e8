package com.prividex.consentmax.api

/**
 * What the user did with the consent dialog, as reported to the consent service (value) and to the
 * app.
 */
enum class AnalyticsEvent(val value: String) {
    DISPLAY("display"),
    ACCEPT_ALL("accept_all"),
    REJECT_ALL("reject_all"),
    CUSTOM_CHOICES("custom_choices"),
    DISMISS("dismiss"),
    ERROR("error")
}
