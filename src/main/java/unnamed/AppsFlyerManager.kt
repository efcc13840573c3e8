package unnamed

import com.lanlevio.chronodrive.model.product.Product

/** The app's AppsFlyer (install attribution) integration: consent switches and the events it reports. */
interface AppsFlyerManager {
    fun setTrackingEnabled(isEnabled: Boolean)

    fun setDataCollectionEnabled(isEnabled: Boolean)

    fun trackAddToCart(product: Product)

    fun trackProductAdded(productId: String, quantity: Int)

    fun trackLogin()

    fun reset()
}
