package com.prividex.consentmax.model

/**
 * Internal, so only this module can supply base URLs.
 */
internal interface ConsentMAXBaseUrl {
    fun getDomain(): String
    fun getApiUrl(): String
}
