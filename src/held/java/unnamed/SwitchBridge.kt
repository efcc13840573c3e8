package unnamed

import android.webkit.JavascriptInterface
import com.lanlevio.chronodrive.model.webview.SwitchMessage
import java.net.URISyntaxException

/**
 * Receives messages that page JavaScript posts in a WebView and dispatches each one by name to the
 * listener.
 */
class SwitchBridge(
    private val listener: SwitchJavascriptInterface,
) {
    companion object

    /**
     * This makes the method callable from page script. WebView calls it on its own background
     * thread, not the main thread.
     */
    @JavascriptInterface
    @Throws(URISyntaxException::class)
    fun postMessage(jsonData: String) {
        Logger.log("RECEIVED message $jsonData")

        // A payload that fromJson cannot parse is dropped silently. Unknown message names fall
        // through to the empty branch.
        SwitchMessage.fromJson(jsonData)?.let { message ->
            Logger.log("message $jsonData")
            // "app.navigate" and "file.open" do nothing when their redirect or data is null.
            when (message.name) {
                "checkout.cart.reload" -> listener.reloadCart()
                "checkout.cart.empty" -> listener.emptyCart()
                "checkout.done" -> listener.onCheckoutDone()
                "customer.delivery.eligibility.show" -> listener.showDeliveryEligibility()
                "customer.delivery.booking.reload" -> listener.reloadDeliveryBooking()
                "customer.orders.reload" -> listener.reloadOrders()
                "customer.lists.reload" -> listener.reloadLists()
                "customer.favorites.reload" -> listener.reloadFavorites()
                "customer.reload" -> listener.reloadCustomer()
                "customer.deletion" -> listener.onCustomerDeletion()
                "auth.refreshSession" -> listener.refreshSession()
                "app.open" -> listener.openView(message.view(), message.contactForm())
                "app.copy" -> listener.copy(message.type(), message.data())
                "app.navigate" -> message.redirect()?.let { listener.navigate(it, message.data()) }
                "webview.init" -> listener.onWebViewInit()
                "webview.close" -> listener.closeWebView(message.origin())
                "file.open" -> message.data()?.let { listener.openFile(it, message.name()) }
                "calendar.add" -> listener.addToCalendar(message.event())
                else -> { }
            }
        }
    }
}
