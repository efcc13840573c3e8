package com.prividex.consentmax.model

/**
 * Where a consent service is: its domain and the base URL of its API.
 */
interface ConsentMAXBaseUrl {
    val domain: String
    val apiUrl: String
}
