/*
 * Collects every kind of sponsored content for a product list into one model.
 * createSponsoredItemsUiModel maps plain sponsored items through createKaminoItemUiModel. It maps
 * swords, totems, billboards and break zones through createKaminoElementUiModel. All of them share
 * one deliveryMode, baseUrl, isQlf and isFromShoppingList, so every product is built with the same
 * settings. The sponsored list is passed through without mapping.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.kamino

import com.lanlevio.chronodrive.model.category.kamino.KaminoBillboard
import com.lanlevio.chronodrive.model.category.kamino.KaminoBreakzone
import com.lanlevio.chronodrive.model.category.kamino.KaminoItem
import com.lanlevio.chronodrive.model.category.kamino.KaminoSponsoredList
import com.lanlevio.chronodrive.model.category.kamino.KaminoSword
import com.lanlevio.chronodrive.model.category.kamino.KaminoTotem
import unnamed.DeliveryMode
import unnamed.KaminoSponsoredType

/**
 * Each list is null when its input list was null. sponsoredList is the only field kept in its raw
 * model form.
 */
data class SponsoredItemsUiModel(
    val sponsoredProducts: List<KaminoItemUiModel>?,
    val swords: List<KaminoElementUiModel>?,
    val totems: List<KaminoElementUiModel>?,
    val billboards: List<KaminoElementUiModel>?,
    val breakZones: List<KaminoElementUiModel>?,
    val sponsoredList: KaminoSponsoredList?
) {
    companion object SponsoredItemsUiModelMapper {
        /**
         * The parameters take breakZones before billboards, while the constructor lists billboards
         * first. Named arguments keep each list bound to its own field, so this order matters only
         * if a call switches to positional arguments.
         */
        fun createSponsoredItemsUiModel(
            sponsoredProducts: List<KaminoItem>?,
            swords: List<KaminoSword>?,
            totems: List<KaminoTotem>?,
            breakZones: List<KaminoBreakzone>?,
            billboards: List<KaminoBillboard>?,
            sponsoredList: KaminoSponsoredList?,
            deliveryMode: DeliveryMode,
            isFromShoppingList: Boolean = false,
            baseUrl: String,
            isQlf: Boolean
        ) = SponsoredItemsUiModel(
            sponsoredProducts = sponsoredProducts?.map {
                KaminoItemUiModel.createKaminoItemUiModel(
                    sponsoredProduct = it,
                    deliveryMode = deliveryMode,
                    isFromShoppingList = isFromShoppingList,
                    baseUrl = baseUrl,
                    isQlf = isQlf,
                )
            },
            swords = swords?.map {
                // The kaminoType set here ends up in the sponsoredInfo of each product. It tells a
                // sword product apart from a totem or billboard product, even though all three
                // come from the same element shape.
                KaminoElementUiModel.createKaminoElementUiModel(
                    kaminoElement = it,
                    deliveryMode = deliveryMode,
                    kaminoType = KaminoSponsoredType.SWORD,
                    isFromShoppingList = isFromShoppingList,
                    baseUrl = baseUrl,
                    isQlf = isQlf,
                )
            },
            totems = totems?.map {
                KaminoElementUiModel.createKaminoElementUiModel(
                    kaminoElement = it,
                    deliveryMode = deliveryMode,
                    kaminoType = KaminoSponsoredType.TOTEM,
                    isFromShoppingList = isFromShoppingList,
                    baseUrl = baseUrl,
                    isQlf = isQlf,
                )
            },
            billboards = billboards?.map {
                KaminoElementUiModel.createKaminoElementUiModel(
                    kaminoElement = it,
                    deliveryMode = deliveryMode,
                    kaminoType = KaminoSponsoredType.BILLBOARD,
                    isFromShoppingList = isFromShoppingList,
                    baseUrl = baseUrl,
                    isQlf = isQlf,
                )
            },
            breakZones = breakZones?.map {
                // Break zones pass no kaminoType, so createKaminoElementUiModel falls back to its
                // default of null, and their products carry no type.
                KaminoElementUiModel.createKaminoElementUiModel(
                    kaminoElement = it,
                    deliveryMode = deliveryMode,
                    isFromShoppingList = isFromShoppingList,
                    baseUrl = baseUrl,
                    isQlf = isQlf,
                )
            },
            sponsoredList = sponsoredList
        )
    }
}
