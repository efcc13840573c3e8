/*
 * Forwards WebView progress and console events into Compose state: a loading flag that stays true
 * until progress reaches 100, and a back-navigation flag that is refreshed once loading completes.
 */
package unnamed

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class ContentWebChromeClient(
    private val loadingIndicatorState: MutableState<Boolean>,
    private val canGoBackState: MutableState<Boolean>
) : WebChromeClient() {
    /**
     * Returning true marks the message as handled, so WebView does not do its own default console
     * logging.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Logger.logDebug("Console message ${consoleMessage?.message()}")
        return true
    }

    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int
    ) {
        super.onProgressChanged(view, newProgress)
        loadingIndicatorState.value = newProgress < 100
        if (newProgress >= 100) {
            canGoBackState.value = view?.canGoBack() == true
        }
    }
}
