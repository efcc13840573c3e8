/*
 * Builds a web screen from a view model whose combined state list must hold one WebViewUiState and
 * one WebViewParameters. The ui state picks the branch. Content builds a JavaScript-enabled
 * WebView with two bridges and hands it to WebViewContent. The other states forward to the
 * navigation callbacks passed in. The top-level helpers below turn WebViewContent callbacks into
 * view model calls, and some of them need the hosting FragmentActivity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.compose.ui.webview.models.WebViewParameters
import com.lanlevio.chronodrive.compose.ui.webview.models.WebViewUiState
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.webview.SwitchMessageCalendarEvent

@Composable
fun WebViewScreen(
    onCloseRequested: () -> Unit,
    startActivityRequested: (Intent) -> Unit,
    onDeeplinkRequested: (deeplink: Deeplink?) -> Unit,
    onLoginRequested: () -> Unit,
    onCreateAccountRequested: () -> Unit,
    onNavigateToHomePageRequested: () -> Unit,
    onNavigateToAddressEligibilityRequested: (isEditing: Boolean) -> Unit,
    onCalendarRequested: (SwitchMessageCalendarEvent) -> Unit,
) {
    val viewModelFactory = currentViewModelFactory()

    // The initializer runs only when the view model owner has no WebViewViewModel yet, so the
    // factory is used once and later compositions reuse that instance.
    val viewModel: WebViewViewModel = viewModel {
        viewModelFactory.create(WebViewViewModel::class.java, createSavedStateHandle())
    }

    // Emits a list that mixes state types. Both lookups below run again on every new list, and
    // when a type appears more than once the first entry is used.
    val allStates by viewModel.getAllStates().collectAsStateWithLifecycle()

    // first() throws NoSuchElementException when the list lacks the type; it is rethrown here as a
    // plain Exception with a setup hint.
    val uiState = try {
        allStates.filterIsInstance<WebViewUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type ${WebViewUiState::class.simpleName}" +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }
    val screenParams = try {
        allStates.filterIsInstance<WebViewParameters>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type ${WebViewParameters::class.simpleName}" +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }

    // Null when the host is not a FragmentActivity. In that case loginToShop does nothing, and the
    // PDF branch closes without opening anything.
    val activity = LocalActivity.current as? FragmentActivity

    when (uiState) {
        is WebViewUiState.Content -> {
            val view = LocalView.current
            val context = LocalContext.current

            // Remembered with no keys, so one WebView lives while this branch stays composed.
            // Leaving Content drops it, and returning builds a fresh one.
            val webView = remember {
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    addJavascriptInterface(
                        AppJsInterface(appsFlyerManager = viewModel.getAppsFlyerManager()),
                        AppJsInterface.interfaceName()
                    )
                    // Pages reach the SwitchBridge under the global name "AppBridge".
                    addJavascriptInterface(SwitchBridge(viewModel), "AppBridge")
                }
            }

            // Destroys the WebView when the Content branch leaves composition, pairing with the
            // remember above.
            DisposableEffect(webView) {
                onDispose { webView.destroy() }
            }

            // The WebView's deeplink callback goes to viewModel.openDeeplink; the
            // onDeeplinkRequested parameter is used only for the DeeplinkRequested state. Calendar
            // events reach the caller before the overlay flags reset.
            WebViewContent(
                modifier = Modifier,
                parameters = screenParams,
                uiState = uiState,
                webView = webView,
                onDeeplinkRequested = viewModel::openDeeplink,
                onCalendarRequested = { event ->
                    onCalendarRequested(event)
                    viewModel.resetOverlayFlags()
                },
                onCloseRequested = onCloseRequested,
                onLoginRequested = onLoginRequested,
                onCreateAccountRequested = onCreateAccountRequested,
                onEmbedDidomiIntoWebviewRequested = viewModel::attachWebView,
                startActivityRequested = startActivityRequested,
                onReloadOleRequested = viewModel::onReloadOleRequested,
                onDidomiDetailsRequested = { loginToShop(activity, viewModel) },
                hideLoginToShop = viewModel::hideLoginToShop,
                onCloseContactFormRequested = viewModel::hideContactForm,
                onBridgeMessageDelivered = viewModel::clearPendingMessage,
                onPostContactSuccess = { setDefaultTheme(viewModel) },
                onPostContactError = { setThemeByDarkMode(context, viewModel) },
                onPdfDownloadRequested = { showLoginView(viewModel, activity, view) },
                onPdfPermissionDenied = { showCreateAccountView(viewModel, activity, view) },
                onReloadCartRequested = viewModel::catchCart,
            )
        }

        is WebViewUiState.CloseRequested -> {
            // Called directly in composition, not in an effect, so it runs on every recomposition
            // while this state holds. The same applies to the three navigation branches below.
            onCloseRequested.invoke()
        }

        is WebViewUiState.PdfContent -> {
            // The PDF address comes from the screen parameters, not from the state. PdfHelper's
            // viewer intent carries the read grant, so the viewer can open content URIs.
            LaunchedEffect(uiState) {
                // Keyed on uiState, so opening and closing happen once per state value. Close is
                // still invoked when activity is null.
                activity?.let { PdfHelper.openPdf(it, Uri.parse(screenParams.url)) }
                onCloseRequested.invoke()
            }
        }

        is WebViewUiState.DeeplinkRequested -> {
            onDeeplinkRequested.invoke(uiState.deeplink)
        }

        is WebViewUiState.HomePageRequested -> {
            onNavigateToHomePageRequested()
        }

        is WebViewUiState.NavigateToAddressEligibilityRequested -> {
            onNavigateToAddressEligibilityRequested(uiState.isEditing)
        }
    }
}

/**
 * Without an activity nothing happens; otherwise the notice is shown before the flag is cleared.
 */
fun loginToShop(activity: FragmentActivity?, viewModel: WebViewViewModel) {
    activity?.let {
        viewModel.getDidomiManager().showNotice(activity)
        viewModel.setShowDidomi(show = false)
    }
}

fun setDefaultTheme(viewModel: WebViewViewModel) {
    // String resource id
    viewModel.showSuccessMessage(2132017472)
}

fun setThemeByDarkMode(context: Context, viewModel: WebViewViewModel) {
    // String resource ids
    val errorMessage = if (Utils.isNetworkAvailable(context)) {
        2132018006
    } else {
        2132017471
    }
    viewModel.showErrorMessage(errorMessage)
}

fun showLoginView(
    viewModel: WebViewViewModel,
    activity: FragmentActivity?,
    view: View
) {
    // Wired to onPdfDownloadRequested; passes the activity, cast to AppCompatActivity, together
    // with the composed view.
    viewModel.downloadPdf(activity as AppCompatActivity, view)
}

fun showCreateAccountView(
    viewModel: WebViewViewModel,
    activity: FragmentActivity?,
    view: View
) {
    // Wired to onPdfPermissionDenied, with the same cast as showLoginView.
    viewModel.showPdfError(activity as AppCompatActivity, view)
}
