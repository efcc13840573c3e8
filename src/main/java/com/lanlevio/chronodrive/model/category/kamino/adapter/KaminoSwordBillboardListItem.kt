/*
 * Models each row of a sword or billboard list as one sealed variant: image and video headers
 * carry a KaminoElement, while products carry a Product.
 */
package com.lanlevio.chronodrive.model.category.kamino.adapter

import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.product.Product

/**
 * Because the class is sealed, a when over these rows can be exhaustive without an else branch.
 */
sealed class KaminoSwordBillboardListItem {
    data class SwordImageHeader(val element: KaminoElement) : KaminoSwordBillboardListItem()
    data class BillboardImageHeader(val element: KaminoElement) : KaminoSwordBillboardListItem()
    data class SwordOrBillboardProduct(val product: Product) : KaminoSwordBillboardListItem()
    data class SwordVideoHeader(val element: KaminoElement) : KaminoSwordBillboardListItem()
    data class BillboardVideoHeader(val element: KaminoElement) : KaminoSwordBillboardListItem()
}
