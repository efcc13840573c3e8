/*
 * Bundles inputs for a web view screen. Every field has a default, so a bare constructor call
 * gives empty URLs, a visible top bar and null extras.
 */
package com.lanlevio.chronodrive.compose.ui.webview.models

import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.webview.SwitchMessageDataForm

data class WebViewParameters(
    val url: String = "",
    val finalUrl: String = "",
    val shouldHideTopBar: Boolean = false,
    val product: Product? = null,
    val contactForm: SwitchMessageDataForm? = null,
    val siteId : String? = null,
    val pdfData : PdfData? = null
)
