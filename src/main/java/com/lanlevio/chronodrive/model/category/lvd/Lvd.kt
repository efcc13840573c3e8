/*
 * Holds a promotional message with its type codes and optional product, category and selection
 * scope; getPromoType maps typePromo 1 to PROMO, 2 to OLE, and any other value to NONE.
 */
package com.lanlevio.chronodrive.model.category.lvd

import unnamed.PromoType

data class Lvd(
    val productId: String? = null,
    val idLvd: String?,
    val typeLvd: Int?,
    val message: String,
    val typePromo: Int,
    val categoryId: String? = null,
    val selection: List<String>? = null,
    val validity: String? = null,
) {
    fun getPromoType(): PromoType {
        return when (typePromo) {
            1 -> PromoType.PROMO
            2 -> PromoType.OLE
            else -> PromoType.NONE
        }
    }
}
