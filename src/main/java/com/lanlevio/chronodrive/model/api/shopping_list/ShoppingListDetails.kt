/*
 * Holds one page of a shopping list's products with its paging, sort and facet data.
 * toProductsData turns it into ProductsData by unwrapping the products and mapping the page.
 */
package com.lanlevio.chronodrive.model.api.shopping_list

import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.category.filter.SortableField
import com.lanlevio.chronodrive.model.product.Product

data class ShoppingListDetails(
    var id: String?,
    var name: String?,

    val content: List<ShoppingListProduct>?,
    val page: ShoppingListPage?,
    var sortableFields: List<SortableField>?,
    var facets: List<Facet>?,
    var navigation: List<Facet>?,
    val selectedFacets: List<Facet>? = null
) {
    fun currentPage(): Int {
        // A missing page gives page 0.
        return page?.number ?: 0
    }

    fun hasNextPage(): Boolean {
        // A missing page means there is no next page.
        return page?.hasNext ?: false
    }

    fun totalElements(): Int {
        return page?.totalElements ?: 0
    }

    fun productList(): ArrayList<Product> {
        val productList = arrayListOf<Product>()
        // Entries with a null product are skipped, so the list can be shorter than content, and
        // quantities are dropped.
        content?.forEach { productList.add(it.product ?: return@forEach) }

        return productList
    }

    fun toProductsData(): ProductsData {
        // The page is mapped through toPage and stays null when absent; the other lists pass
        // through as they are.
        return ProductsData(
            content = productList(),
            sortableFields = sortableFields,
            facets =facets,
            page = page?.toPage(),
            navigation= navigation,
            selectedFacets= selectedFacets
        )
    }
}
