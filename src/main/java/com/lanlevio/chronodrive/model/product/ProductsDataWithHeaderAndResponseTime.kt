/*
 * Bundles a products payload with okhttp3 response headers and a duration, exposing the product
 * list and an emptiness check so callers need not unwrap ProductsData.
 */
package com.lanlevio.chronodrive.model.product

import com.lanlevio.chronodrive.model.category.ProductsData
import okhttp3.Headers

data class ProductsDataWithHeaderAndResponseTime(
    val headers: Headers,
    val productsData: ProductsData,
    val duration: Long
) {
    val content: List<Product>? get() = productsData.content

    /**
     * Reads content into a local once so the null check smart-casts; a null list and an empty list
     * both count as empty.
     */
    val isEmpty: Boolean get() {
        val productsDataContent = productsData.content
        return productsDataContent == null || productsDataContent.isEmpty()
    }
}
