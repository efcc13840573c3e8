/*
 * Receives JSON messages that web page scripts post and routes them to a listener. Each message is
 * logged and parsed, then its name picks one listener callback. Fields such as view, data,
 * redirect, origin or event are passed on where that callback needs them.
 */
package unnamed

import android.webkit.JavascriptInterface
import com.lanlevio.chronodrive.model.webview.SwitchMessage
import java.net.URISyntaxException

class SwitchBridge(
    private val listener: SwitchJavascriptInterface,
) {
    companion object

    /**
     * The JavascriptInterface annotation lets page scripts call this method once the object is
     * added to a WebView.
     */
    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun postMessage(jsonData: String) {
        Logger.log("RECEIVED message $jsonData")

        // If fromJson returns null, the message is dropped after the first log line.
        SwitchMessage.fromJson(jsonData)?.let { message ->
            Logger.log("message $jsonData")
            // Any unknown name falls to the empty else branch and is ignored, as are navigate and
            // file messages whose redirect or data is null.
            when (message.name) {
                "checkout.cart.reload" -> listener.onCartReload()
                "checkout.cart.empty" -> listener.onCartEmpty()
                "checkout.done" -> listener.onCheckoutDone()
                "customer.delivery.eligibility.show" -> listener.onShowDeliveryEligibility()
                "customer.delivery.booking.reload" -> listener.onReloadDeliveryBooking()
                "customer.orders.reload" -> listener.onOrdersReload()
                "customer.lists.reload" -> listener.onListsReload()
                "customer.favorites.reload" -> listener.onFavoritesReload()
                "customer.reload" -> listener.onCustomerReload()
                "customer.deletion" -> listener.onDeletion()
                "auth.refreshSession" -> listener.onRefreshSession()
                "app.open" -> listener.onOpenView(message.view(), message.contactForm())
                "app.copy" -> listener.onCopyCode(message.type(), message.data())
                "app.navigate" -> message.redirect()?.let { listener.onRedirect(it, message.data()) }
                "webview.init" -> listener.onInit()
                "webview.close" -> listener.onClose(message.origin().orEmpty())
                "file.open" -> message.data()?.let { listener.onPdfData(it, message.name()) }
                "calendar.add" -> listener.onCalendarAdd(message.event())

                else -> { }
            }
        }
    }
}
