/*
 * Bundles a products payload with a duration, without headers, and offers the same emptiness check
 * as the headered variant.
 */
package com.lanlevio.chronodrive.model.product

import com.lanlevio.chronodrive.model.category.ProductsData

data class ProductsDataWithResponseTime(
    val productsData: ProductsData,
    val duration: Long
) {
    /**
     * Example: content null gives true, an empty list gives true, one product gives false.
     */
    val isEmpty: Boolean get() {
        val productsDataContent = productsData.content
        return productsDataContent == null || productsDataContent.isEmpty()
    }
}
