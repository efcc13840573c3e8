package com.prividex.consentmax.model

enum class PrividexBaseURL(
    override val domain: String
) : ConsentMAXBaseUrl {
    PREPROD("consent-ppd.example"),
    PROD("consent.example");

    /**
     * The API url computed from the domain.
     */
    override val apiUrl: String
        get() = "https://$domain/api/v1/"
}
