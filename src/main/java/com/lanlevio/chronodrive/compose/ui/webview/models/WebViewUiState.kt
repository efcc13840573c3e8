/*
 * Lists, as a sealed hierarchy, the states a web view screen can take: a Content state with
 * loading and request fields, or one of several close, navigation and PDF outcomes.
 */
package com.lanlevio.chronodrive.compose.ui.webview.models

import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.webview.SwitchMessageCalendarEvent

sealed class WebViewUiState {

    /**
     * Each Unit? field holds no data: null means no request and Unit means one is pending; by
     * default loading is true and nothing is pending.
     */
    data class Content(
        val isLoading: Boolean = true,
        val bridgeMessage: String? = null,
        val shouldShowLoginToShop: Boolean = false,
        val shouldShowContactForm: Boolean = false,
        val shouldShowDidomiDetails: Boolean = false,
        val onBackRequested: Unit? = null,
        val onCalendarRequested: SwitchMessageCalendarEvent? = null,
        val onPdfDownloadRequested: Unit? = null
    ) : WebViewUiState()

    data object PdfContent : WebViewUiState()

    data object CloseRequested : WebViewUiState()

    data object HomePageRequested : WebViewUiState()

    data class NavigateToAddressEligibilityRequested(val isEditing: Boolean) : WebViewUiState()

    data class DeeplinkRequested(val deeplink: Deeplink? = null) : WebViewUiState()
}
