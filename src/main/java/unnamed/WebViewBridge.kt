/*
 * Sends a JSON message into the page's WebviewBridge.postMessage function and logs both the
 * message and the script result.
 */
package unnamed

import android.webkit.WebView
import org.json.JSONObject

fun WebView.postMessageToWebView(messageJson: String) {
    Logger.log("Posting message - $messageJson")
    // post runs the evaluation on the view's UI thread, as evaluateJavascript requires.
    post {
        evaluateBridgeMessage(this, messageJson)
    }
}

fun evaluateBridgeMessage(view: WebView, s: String) {
    // The message is passed as a quoted JavaScript string literal
    view.evaluateJavascript("WebviewBridge.postMessage(${JSONObject.quote(s)})") {
        logBridgeResponse(it)
    }
}

fun logBridgeResponse(s: String) {
    Logger.log("WebviewBridge.postMessage response: $s")
}
