/*
 * Navigation events for the product list: close it, or open a given deeplink.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.events

import com.lanlevio.chronodrive.model.deeplink.Deeplink

sealed interface ProductListNavigationEvent {
    object ShouldClose : ProductListNavigationEvent
    data class NavigateToDeeplink(val deeplink: Deeplink) : ProductListNavigationEvent
}
