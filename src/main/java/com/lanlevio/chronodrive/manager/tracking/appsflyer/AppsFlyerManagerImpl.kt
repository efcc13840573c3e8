/*
 * Stands for the app's AppsFlyer integration (the AppsFlyer attribution SDK is an ad/attribution
 * SDK that this build does not carry). Plain: it keeps the consent switches and sends nothing
 * anywhere; events are only logged while tracking is allowed.
 */
package com.lanlevio.chronodrive.manager.tracking.appsflyer

import android.content.Context
import com.lanlevio.chronodrive.model.product.Product
import kotlinx.coroutines.CoroutineScope
import unnamed.AppsFlyerManager
import unnamed.CustomerRepository
import unnamed.DeeplinkManager
import unnamed.Logger

class AppsFlyerManagerImpl(
    private val context: Context,
    private val deeplinkManager: DeeplinkManager,
    private val customerRepository: CustomerRepository,
    private val externalScope: CoroutineScope,
) : AppsFlyerManager {

    private var trackingEnabled = false
    private var dataCollectionEnabled = false

    override fun setTrackingEnabled(isEnabled: Boolean) {
        trackingEnabled = isEnabled
    }

    override fun setDataCollectionEnabled(isEnabled: Boolean) {
        dataCollectionEnabled = isEnabled
    }

    override fun trackAddToCart(product: Product) {
        log("af_add_to_cart ${product.id}")
    }

    override fun trackProductAdded(productId: String, quantity: Int) {
        log("af_add_to_cart $productId x$quantity")
    }

    override fun trackLogin() {
        log("af_login ${customerRepository.customerId}")
    }

    override fun reset() {
        trackingEnabled = false
        dataCollectionEnabled = false
    }

    private fun log(event: String) {
        if (trackingEnabled && dataCollectionEnabled) Logger.debug("AppsFlyer $event")
    }
}
