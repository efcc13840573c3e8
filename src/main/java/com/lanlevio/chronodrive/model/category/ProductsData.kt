/*
 * Holds one page of product-list results with its sorting options, facets, navigation, paging info
 * and sponsored or promotional entries, and converts it to and from JSON with Gson. toJson and
 * fromJson form a round trip, but fromJson returns null rather than throwing when the text cannot
 * be parsed into this type.
 */
package com.lanlevio.chronodrive.model.category

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlevio.chronodrive.model.category.featuredsection.FeaturedSection
import com.lanlevio.chronodrive.model.category.filter.SortableField
import com.lanlevio.chronodrive.model.category.kamino.KaminoItem
import com.lanlevio.chronodrive.model.category.kamino.SponsoredItems
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoHeaders

data class ProductsData(
    var content: List<Product>?,

    var sortableFields: List<SortableField>?,
    var facets: List<Facet>?,
    val page: Page?,
    val pushListItems: List<PushListItem>? = null,
    val sponsoredItems: SponsoredItems? = null,
    val featuredSection: FeaturedSection? = null,
    val navigation: List<Facet>?,
    val selectedFacets: List<Facet>? = null,
    val prediggoHeaders: PrediggoHeaders? = null
) {

    /**
     * Falls back to 0 when either page or its totalElements is null.
     */
    fun getTotalElements(): Int = page?.totalElements ?: 0

    fun kaminoItems(): List<KaminoItem>? {
        // Null when sponsoredItems is absent or carries no sponsored products.
        return sponsoredItems?.sponsoredProducts
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        private const val category = "CATEGORY"

        fun fromJson(value: String): ProductsData? {
            return try {
                Gson().fromJson(value, object : TypeToken<ProductsData?>() {}.type)
            }catch (e:Exception){
                null
            }
        }
    }
}
