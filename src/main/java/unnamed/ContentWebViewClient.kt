/*
 * Routes WebView navigation events into Compose state and app callbacks. Page start and finish
 * update the shared back-navigation state. The first page start in a WebView also fires a one-time
 * callback. Page-finish URL markers request data reloads. Intercepted links open external
 * activities or app deep links instead of loading in the WebView. A 503 response clears the cache.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import java.net.URI
import java.net.URISyntaxException

internal class ContentWebViewClient(
    private val onFirstPageStarted: (WebView) -> Unit,
    private val webView: WebView,
    private val hasStartedLoading: MutableState<Boolean>,
    private val canGoBackState: MutableState<Boolean>,
    private val onStartActivityRequested: (Intent) -> Unit,
    private val onDeeplinkRequested: (Deeplink) -> Unit,
    private val onReloadOleRequested: () -> Unit,
    private val onReloadCartRequested: () -> Unit
) : WebViewClient() {
    /**
     * When the loaded URL carries a marker, one reload callback runs, and then canGoBack is
     * refreshed.
     */
    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
        super.onPageFinished(view, url)
        Logger.log("Cookie onPageFinished")
        // Page markers asking the app to refresh its own data
        if (url?.contains("##reloadOle") == true) {
            onReloadOleRequested()
        }
        else if (url?.contains("#reloadCart") == true) {
            onReloadCartRequested()
        }
        canGoBackState.value = view?.canGoBack() == true
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        // The hasStartedLoading state is shared with the caller, so the first-page callback runs
        // once per state instance. It receives the constructor's webView rather than the nullable
        // view argument.
        view?.let {
            if (!hasStartedLoading.value) {
                hasStartedLoading.value = true
                onFirstPageStarted(webView)
            }
        }
        canGoBackState.value = view?.canGoBack() == true
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        // Every challenge is answered with the same fixed credentials, whatever the host or realm.
        handler?.proceed("YOUR_HTTP_AUTH_USERNAME", "YOUR_HTTP_AUTH_PASSWORD")
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Drop cached content when the server reports it is unavailable
        if (errorResponse?.statusCode == 503) {
            webView.clearCache(true)
        } else {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    /**
     * Returning true stops the WebView from loading the URL itself. Any URL not matched below, or
     * a null request, falls through to the default behaviour.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        request?.url?.let { redirectedUri ->
            val redirectedUrl = redirectedUri.toString()
            Logger.logDebug("Redirected to url : $redirectedUrl")
            if (redirectedUrl.startsWith("mailto:")) {
                onStartActivityRequested(Intent(Intent.ACTION_VIEW, redirectedUri))
                return true
            } else if (redirectedUrl.startsWith("tel:")) {
                onStartActivityRequested(Intent(Intent.ACTION_DIAL, request.url))
                return true
            } else if (redirectedUrl.endsWith(".pdf")) {
                onStartActivityRequested(Intent(Intent.ACTION_VIEW, redirectedUri)
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return true
            } else if (redirectedUrl.contains("chronodrive://")) {
                // If no DeepLinkDestination prefix starts the URL, the block yields null and the
                // URL loads normally. replace strips every occurrence of the prefix, not only the
                // leading one.
                DeepLinkDestination.entries.firstOrNull { redirectedUrl.startsWith(it.value) }?.let { scheme ->
                    val decodedUrl = Utils.decodeUrl(redirectedUrl.replace(scheme.value, ""))
                    onDeeplinkRequested(
                        Deeplink(
                            deeplinkEnum = scheme,
                            data = decodedUrl,
                            params = try { URI(decodedUrl).query } catch (e: URISyntaxException) { null },

                        )
                    )
                    return true
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
