package unnamed

import com.lanlevio.chronodrive.model.webview.SwitchMessageCalendarEvent
import com.lanlevio.chronodrive.model.webview.SwitchMessageDataForm

/**
 * What a web page asks the app through the bridge's messages (SwitchBridge dispatches them by
 * name); the web view's view model answers them.
 */
interface SwitchJavascriptInterface {
    fun onInit()

    fun onClose(origin: String)

    fun onCopyCode(type: String, code: String?)

    fun onRedirect(redirect: String, data: String?)

    fun onReloadDeliveryBooking()

    fun onFavoritesReload()

    fun onRefreshSession()

    fun onCartReload()

    fun onListsReload()

    fun onCalendarAdd(event: SwitchMessageCalendarEvent?)

    fun onCustomerReload()

    fun onOrdersReload()

    fun onCheckoutDone()

    fun onCartEmpty()

    fun onDeletion()

    fun onOpenView(view: String, contactForm: SwitchMessageDataForm?)

    fun onPdfData(base64Data: String, fileName: String)

    fun onShowDeliveryEligibility()
}
