/*
 * Hosts a WebView that the caller already created inside a Compose scaffold. It loads the
 * requested URL whenever that URL changes. It treats non-null fields of the UI state as one-shot
 * requests (bridge message, back, calendar, PDF download) and shows login or contact overlays when
 * flagged. Both WebView clients are installed once, in the AndroidView factory. They share the
 * back-navigation and loading states, which the top bar, progress bar and back handler read.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import com.lanlevio.chronodrive.compose.ui.webview.models.WebViewParameters
import com.lanlevio.chronodrive.compose.ui.webview.models.WebViewUiState
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.webview.SwitchMessageCalendarEvent

@Composable
fun WebViewContent(
    modifier: Modifier = Modifier,
    webView: WebView,
    parameters: WebViewParameters,
    uiState: WebViewUiState.Content,
    onCalendarRequested: (SwitchMessageCalendarEvent) -> Unit,
    onCloseRequested: () -> Unit,
    onEmbedDidomiIntoWebviewRequested: (WebView) -> Unit,
    onReloadOleRequested: () -> Unit,
    onReloadCartRequested: () -> Unit,
    startActivityRequested: (Intent) -> Unit,
    onDeeplinkRequested: (Deeplink) -> Unit,
    onDidomiDetailsRequested: () -> Unit,
    onLoginRequested: () -> Unit,
    onCreateAccountRequested: () -> Unit,
    hideLoginToShop: () -> Unit,
    onCloseContactFormRequested: () -> Unit,
    onPostContactError: () -> Unit,
    onPostContactSuccess: () -> Unit,
    onPdfDownloadRequested: () -> Unit,
    onPdfPermissionDenied: () -> Unit,
    onBridgeMessageDelivered: () -> Unit
) {
    // Keyed on webView, so a new WebView instance reseeds the flag from its own history. After
    // that, the two clients keep it up to date.
    val canGoBack = remember(webView) { mutableStateOf(webView.canGoBack()) }
    val context = LocalContext.current

    // The permission result picks between the download callback and the denial callback.
    val pdfPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        Logger.log("Launcher permission granted: $isGranted")
        if (isGranted) {
            onPdfDownloadRequested()
        } else {
            onPdfPermissionDenied()
        }
    }
    // This reruns only when finalUrl changes. A blank URL leaves the WebView on its current page.
    LaunchedEffect(parameters.finalUrl) {
        if (parameters.finalUrl.isNotBlank()) {
            webView.loadUrl(parameters.finalUrl)
        }
    }
    // Keyed on the whole state, so each new state instance reruns every branch. Several requests
    // carried by one state are handled in this order.
    LaunchedEffect(uiState) {
        val bridgeMessage = uiState.bridgeMessage
        if (bridgeMessage != null) {
            // The delivery callback follows the post, which lets the owner clear the message so
            // the same state does not send it twice.
            webView.postMessageToWebView(messageJson = bridgeMessage)
            onBridgeMessageDelivered()
        }

        if (uiState.onBackRequested != null) {
            webView.goBack()
        }

        uiState.onCalendarRequested?.let { calendarSwitchMessage ->
            onCalendarRequested(calendarSwitchMessage)
        }

        // The system prompt is shown only when storage permission is missing. Its result is routed
        // by the launcher above.
        if (uiState.onPdfDownloadRequested != null) {
            if (Utils.hasStoragePermission(context)) {
                Logger.log("write permission granted")
                onPdfDownloadRequested()
            } else {
                Logger.log("write permission not granted")
                pdfPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    if (uiState.shouldShowLoginToShop) {
        LoginToShopPopin(
            onCloseClick = hideLoginToShop,
            onLoginClick = onLoginRequested,
            onSignUpClick = onCreateAccountRequested,
            onOutsideClick = hideLoginToShop
        )
    }

    if (uiState.shouldShowContactForm) {
        ContactForm(
            form = parameters.contactForm,
            siteId = parameters.siteId,
            onPostContactError = onPostContactError,
            onPostContactSuccess = onPostContactSuccess,
            onNoInternet = onPostContactError,
            onCloseRequested = onCloseContactFormRequested
        )

    }

    // This call runs during composition, so it repeats on every recomposition while the flag stays
    // true.
    if (uiState.shouldShowDidomiDetails) {
        onDidomiDetailsRequested()
    }

    Scaffold(
        modifier = modifier.applyWindowInsetsPadding(),
        topBar = {
            if (!parameters.shouldHideTopBar) {
                TopBarBackButton(
                    canGoBack = canGoBack.value,
                    onGoBackRequested = { webView.goBack() },
                    onCloseRequested = onCloseRequested
                )
            }
        },
        content = { innerPadding ->
            val webViewLoading = remember { mutableStateOf(false) }
            val loadingIndicator = remember { mutableStateOf(uiState.isLoading) }
            val calculateModifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding)
            AndroidView(
                factory = { innerContext ->
                    webView.apply {
                        // The factory runs once when the view is created. These clients capture
                        // the callbacks and state objects from that composition, and later
                        // recompositions do not replace them.
                        webViewClient = ContentWebViewClient(
                            onFirstPageStarted = onEmbedDidomiIntoWebviewRequested,
                            webView = webView,
                            hasStartedLoading = webViewLoading,
                            canGoBackState = canGoBack,
                            onStartActivityRequested = startActivityRequested,
                            onDeeplinkRequested = onDeeplinkRequested,
                            onReloadOleRequested = onReloadOleRequested,
                            onReloadCartRequested = onReloadCartRequested
                        )
                        webChromeClient = ContentWebChromeClient(
                            loadingIndicatorState = loadingIndicator,
                            canGoBackState = canGoBack
                        )
                    }
                },
                modifier = calculateModifier
            )
            WebProgressIndicator(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxWidth(),
                visible = loadingIndicator.value
            )
        }
    )

    // System back walks the WebView history first. It closes the screen only once there is no page
    // to return to.
    BackHandler(enabled = true) {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            onCloseRequested()
        }
    }
}
