/*
 * Opens the sponsored products list from a Deeplink when its params convert into navigation
 * params.
 */
package com.lanlevio.chronodrive

import com.lanlevio.chronodrive.model.category.kamino.sponsored_products_list.SponsoredProductsListNavigationParams
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.util.shopping_tools.SponsoredProductListParameters

class DeeplinkNavigation(
    private val deeplink: Deeplink,
    private val activity: MainActivity
) {
    fun open() {
        // When the conversion returns null, nothing opens; shopping tools params are passed only
        // if they are SponsoredProductListParameters, and null otherwise.
        SponsoredProductsListNavigationParams.Companion
            .fromDeeplinkParams(deeplink.params)
            ?.let {
                activity.openSponsoredProducts(
                    navigationParams = it,
                    shoppingToolsParams = deeplink.shoppingToolsParams as? SponsoredProductListParameters
                )
            }
    }
}
