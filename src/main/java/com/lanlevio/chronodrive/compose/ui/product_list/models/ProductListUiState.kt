/*
 * Models the product list screen as one of four states: empty, error, loading or content. It also
 * builds the mixed list the screen renders. buildDisplayList starts from the products, inserts
 * push list banners, then sponsored elements, then sponsored products, each at its own index, and
 * may add a client feedback item. Every insertion shifts the items after it, so the order of these
 * steps decides the final positions. On tablets the flat list is regrouped into rows of
 * columnCount cells, each preceded by the full-width items assigned to that row.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

import com.lanlevio.chronodrive.compose.ui.product_list.models.kamino.KaminoElementUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.kamino.SponsoredItemsUiModel
import com.lanlevio.chronodrive.model.api.cms.banner.common.CmsFeaturedSectionBannerContent
import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageContent
import com.lanlevio.chronodrive.model.api.cms.pushlist.PushListBanner
import com.lanlevio.chronodrive.model.category.kamino.KaminoBreakzone
import com.lanlevio.chronodrive.model.category.kamino.KaminoTotem
import com.lanlevio.chronodrive.model.product.ClientFeedback
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoHeaders
import unnamed.Logger

sealed class  ProductListUiState {

    data object Empty : ProductListUiState()
    data class Error(
        val productListContext: ProductListContext
    ) : ProductListUiState()

    data class Loading(
        val categoryLabel: String? = null
    ) : ProductListUiState()

    /**
     * Holds what the screen shows once data is present. productListUiState is the plain product
     * list, which buildDisplayList merges with pushListItems and sponsoredItems for display; the
     * flags with defaults stay false unless set.
     */
    data class Content(
        val bubbleMessage: CmsBubbleMessageContent?,
        val cmsSearchBanner: CmsFeaturedSectionBannerContent?,
        val featuredSell: FeaturedSellUiModel?,
        val isAddingAllShoppingListProductToCart: Boolean,
        val isLoading: Boolean,
        val isLoadingMoreProducts: Boolean,
        val productListContext: ProductListContext,
        val productListUiState: List<ProductUiModel>,
        val pushListItems: List<PushListBanner>?,
        val shouldShowAddAllShoppingListProductToCart: Boolean,
        val shouldShowClientFeedback: Boolean,
        val shouldShowLoginToShopPopin: Boolean = false,
        val shouldShowTinderOnboardingBanner : Boolean = false,
        val sponsoredItems: SponsoredItemsUiModel?,
        val prediggoHeaders: PrediggoHeaders?,
        val huntingGameInfos: HuntingGameUiModel? = null
    ) : ProductListUiState()

    companion object  {

        fun buildDisplayList(
            products: List<ProductUiModel>,
            sponsoredItems: SponsoredItemsUiModel?,
            pushListItems: List<PushListBanner>?,
            shouldShowClientFeedback: Boolean,
            isTablet: Boolean,
            columnCount:Int
        ):List<Any>{
            // Typed as Any because banners, sponsored elements and feedback items share the list
            // with products.
            val list = products.toMutableList<Any>()

            pushListItems
                ?.forEach {
                    // Banners without a position are skipped, and a position past the current size
                    // is dropped rather than clamped; banners go in iteration order, so a later
                    // banner at a lower index pushes an earlier one down by one.
                    it.cmsPushListContent?.position?.let { position ->
                        if (position <= list.size) {
                            Logger.log("Adding pushlist at index : $position")
                            list.add(position, it)
                        }
                    }
                }

            sponsoredItems?.let { sponsoredItems ->
                sponsoredItems.swords.orEmpty()
                    .plus(sponsoredItems.totems.orEmpty())
                    .plus(sponsoredItems.billboards.orEmpty())
                    .plus(sponsoredItems.breakZones.orEmpty())
                    .sortedBy {
                        // Sorting by position, then line, with missing values last, makes
                        // insertions run in ascending order, so each later element lands after the
                        // ones already placed.
                        it.kaminoElement.position ?: it.kaminoElement.line ?: Int.MAX_VALUE
                    }
                    .forEach {
                        val insertIndex = when (it.kaminoElement) {
                            is KaminoTotem, is KaminoBreakzone -> it.kaminoElement.position
                            else -> {
                                if (isTablet) it.kaminoElement.line?.times(columnCount) else 5
                            }
                        }

                        insertIndex?.let {index ->
                            if (index <= list.size) {
                                Logger.log("Adding sponsored item : ${it.kaminoElement} at index : $index")
                                list.add(index, it)
                            }
                        }
                    }

                // Sponsored products are inserted after all sponsored elements and unwrapped to
                // their product, so their positions count the elements already added; entries
                // without a position or product are skipped.
                sponsoredItems.sponsoredProducts
                    ?.forEach {
                        it.kaminoItem.position?.let { position ->
                            if (position <= list.size && it.product != null) {
                                Logger.log("Adding sponsored item : ${it.kaminoItem} at index : $position")
                                list.add(position, it.product)
                            }
                        }
                    }
            }

            if (shouldShowClientFeedback) {
                // Under 19 items the feedback goes last; otherwise it takes index 17, so 25 items
                // become 26 with feedback 18th.
                if (list.size < 19) {
                    Logger.log("Adding client feedback view at last index")
                    list.add(ClientFeedback())
                } else {
                    Logger.log("Adding client feedback view at inex 17")
                    list.add(17, ClientFeedback()) // pos : 17 =>  18e elem (WARN: index begin at 0)
                }
            }

            if(isTablet){
                var divider = columnCount
                // Items that fill one grid cell; everything else is treated as a full-width item
                // placed by its line.
                val productsIndexes = list.filter {
                    (it is ProductUiModel) || (it is KaminoElementUiModel && (it.kaminoElement is KaminoTotem || it.kaminoElement is KaminoBreakzone)) || (it is ClientFeedback)|| it is PushListBanner
                }

                val itemsByLinesIndexes = list.filter { !productsIndexes.contains(it) }
                // Each grid row is preceded by the full-width items placed on that line
                return productsIndexes
                    .chunked(divider)
                    .flatMapIndexed { index, line ->
                        val itemsForThisLine = itemsByLinesIndexes.filter {
                            // Full-width items are matched to a row by their kaminoElement line;
                            // the else branch gives -1, and any item whose line matches no row
                            // index is left out of the tablet result.
                            when (it) {
                                is KaminoElementUiModel -> {
                                    it.kaminoElement.line
                                }
                                is PushListBanner -> {
                                    it.kaminoElement?.position?.div(columnCount)
                                }
                                else -> {
                                    -1
                                }
                            } == index
                        }

                        itemsForThisLine.plusElement(line)
                    }
            }
            return list
        }

        /**
         * These extensions live in the companion, so callers need the companion members in scope
         * to use them.
         */
        fun ProductListUiState.isContent(): Boolean = this is Content

        fun ProductListUiState.isEmpty(): Boolean = this is Empty

        fun ProductListUiState.isError(): Boolean = this is Error

        fun ProductListUiState.isLoading(): Boolean = this is Loading
    }
}
