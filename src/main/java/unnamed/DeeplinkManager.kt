package unnamed

import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters

/**
 * Keeps the deeplink the app was asked to open until a screen opens it: parses custom-scheme links
 * and web (app) links, stores the result and announces it with a [DeeplinkEvent].
 */
interface DeeplinkManager {
    fun clear()

    fun getDeeplink(): Deeplink?

    fun parseDeeplink(data: String, shoppingToolsParams: AllParameters? = null): Deeplink?

    fun handleDeeplink(deeplink: Deeplink)

    fun processDeeplink(data: String, shouldPublish: Boolean = true, shoppingToolsParams: AllParameters? = null)

    fun setDeeplink(deeplink: Deeplink)

    fun handleAppLink(data: String, shouldPublish: Boolean = true)
}
