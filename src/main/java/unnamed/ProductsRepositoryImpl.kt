/*
 * Loads product listings, filters and favorites through the remote product source and turns the
 * results into UI models for the product list screen. getProductsByIds and getProducts first pass
 * the response through formatProductsData, which rewrites every product image URL against the
 * environment's image base. They then map the entities using the delivery mode and the
 * qualification flag. getProducts also builds the full page model: sponsored blocks, featured
 * sell, push-list banners and paging, plus a feedback flag that isFeedbackDue computes from a
 * per-search timestamp in SharedPreferences. Favorite calls and filter refreshes return the remote
 * results with no image rewriting.
 */
package unnamed

import android.content.SharedPreferences
import dagger.Lazy

import com.lanlevio.chronodrive.compose.ui.product_list.models.FeaturedSellUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.kamino.SponsoredItemsUiModel
import com.lanlevio.chronodrive.model.api.cms.pushlist.PushListBanner
import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.filters.RefreshedFilters
import com.lanlevio.chronodrive.model.product.Product

import java.util.Calendar

class ProductsRepositoryImpl(
    private val chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
    private val deliveryModeRepository: DeliveryModeRepository,
    private val productsRemoteDataSource: ProductRepository,
    private val lazyPreferences: Lazy<SharedPreferences>,
) : ProductsRepository {

    /**
     * trimEnd drops every trailing '/', so a configured base such as "img//" becomes "img". This
     * happens once, at construction.
     */
    private val imagesBaseUrl = chronodriveEnvironmentManager.imagesBaseUrl.trimEnd('/')
    /**
     * Read once when the repository is built, and that value is reused for every mapping
     * afterwards.
     */
    private val deliveryMode = deliveryModeRepository.deliveryMode

    /**
     * Defers Lazy.get() until first access. Only isFeedbackDue reads this, and only for a
     * non-empty search, so other calls never resolve the preferences.
     */
    private val preferences by lazy {
        lazyPreferences.get()
    }

    /**
     * Returns null, not an empty list, when the remote call or its content is null. Products here
     * are always marked as neither sponsored nor from a shopping list.
     */
    override suspend fun getProductsByIds(productIds: List<String>, page: Int, size: Int): List<ProductUiModel>? =
        formatProductsData(productsRemoteDataSource.getProductsByIds(productIds, page, size))?.content?.map { entity ->
            ProductUiModel.createProductUiModel(
                product = entity,
                deliveryMode = deliveryMode,
                isSponsored = false,
                isFromShoppingList = false,
                baseUrl = imagesBaseUrl,
                dsaInformation = null,
                isQlf = chronodriveEnvironmentManager.configuration.isQualif,
            )
        }

    /**
     * Only facets, navigation, sort fields, totals, selected facets and headers are copied, so no
     * image formatting is needed. The total comes from getTotalElements(), whereas getProducts
     * reads page?.totalElements directly.
     */
    override suspend fun getRefreshedFilters(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int,
        size: Int,
    ): RefreshedFilters? =
        productsRemoteDataSource.getRefreshedFilters(
            categoryId,
            sponsoredKey,
            searchKeyword,
            shoppingListId,
            isFromFavorite,
            filters,
            sorts,
            page,
            size,
        )?.let { productsData ->
            RefreshedFilters(
                facets = productsData.facets,
                navigation = productsData.navigation,
                sortableFields = productsData.sortableFields,
                totalElements = productsData.getTotalElements(),
                selectedFacets = productsData.selectedFacets,
                prediggoHeaders = productsData.prediggoHeaders,
            )
        }


    /**
     * The remote Boolean result is returned unchanged.
     */
    override suspend fun addProductToFavorite(productId: String): Boolean =
        productsRemoteDataSource.addProductToFavorite(productId)

    override suspend fun getProducts(
        categoryId: String?,
        sponsoredKey: String?,
        searchKeyword: String?,
        shoppingListId: String?,
        isFromFavorite: Boolean,
        filters: String?,
        sorts: String?,
        page: Int,
        size: Int,
    ): ProductListUiModel {
        // The raw response is kept alongside the formatted copy. Paging, facets, push-list items
        // and the CMS banner are read from it, because formatting only changes product images.
        val productsData = productsRemoteDataSource.getProducts(
            categoryId,
            sponsoredKey,
            searchKeyword,
            shoppingListId,
            isFromFavorite,
            filters,
            sorts,
            page,
            size,
        )

        val products = formatProductsData(productsData)
        // True whenever any shopping list id is passed, including an empty string.
        val listId = shoppingListId != null
        val isQlf = chronodriveEnvironmentManager.configuration.isQualif
        // Stays null when the response or its content is null, so the UI model can tell a missing
        // list apart from an empty one.
        val mappedProducts: List<ProductUiModel>? = products?.content?.map { productEntity ->
            ProductUiModel.createProductUiModel(
                product = productEntity,
                deliveryMode = deliveryMode,
                isSponsored = false,
                isFromShoppingList = listId,
                baseUrl = imagesBaseUrl,
                dsaInformation = null,
                isQlf = isQlf,
            )
        }
        // Built from the formatted copy, so sponsored products already carry rewritten image URLs.
        val mappedSponsoredItems = products?.sponsoredItems?.let { sponsoredItemsEntity ->
            SponsoredItemsUiModel.createSponsoredItemsUiModel(
                sponsoredProducts = sponsoredItemsEntity.sponsoredProducts,
                swords = sponsoredItemsEntity.swords,
                totems = sponsoredItemsEntity.totems,
                breakZones = sponsoredItemsEntity.breakzones,
                billboards = sponsoredItemsEntity.billboards,
                sponsoredList = sponsoredItemsEntity.sponsoredList,
                deliveryMode = deliveryMode,
                baseUrl = imagesBaseUrl,
                isFromShoppingList = listId,
                isQlf = isQlf,
            )
        }
        val mappedFeaturedSell = products?.featuredSection?.let { featuredSellEntity ->
            FeaturedSellUiModel.createFeaturedSellUiModel(
                featuredSellEntity, deliveryMode, listId,
                imagesBaseUrl, isQlf,
            )
        }

        // Each push-list item is wrapped as a banner with the fixed type "push_list" and no kamino
        // element.
        val pushListBannerMapped = productsData?.pushListItems?.map { item ->
            PushListBanner(
                type = "push_list",
                cmsPushListContent = item,
                kaminoElement = null,
            )
        }

        // hasNextPage falls back to false when the response or its page is missing.
        // cmsSearchBanner takes only the first entry of the featured section's CMS content. The
        // feedback flag is recomputed on every call.
        return ProductListUiModel(
            selectedFacets = productsData?.selectedFacets,
            facets = productsData?.facets,
            navigation = productsData?.navigation,
            sortableFields = productsData?.sortableFields,
            totalElements = productsData?.page?.totalElements,
            products = mappedProducts,
            sponsoredItems = mappedSponsoredItems,
            featuredSell = mappedFeaturedSell,
            hasNextPage = productsData?.page?.hasNext ?: false,
            cmsSearchBanner = productsData?.featuredSection?.cmsContent?.entries?.firstOrNull(),
            shouldShowClientFeedback = isFeedbackDue(searchKeyword),
            pushList = pushListBannerMapped,
            prediggoHeaders = productsData?.prediggoHeaders,
        )
    }

    /**
     * The remote Boolean result is returned unchanged.
     */
    override suspend fun removeProductFromFavorite(productId: String): Boolean =
        productsRemoteDataSource.removeProductFromFavorite(productId)

    // Formats the image URLs of every product, including sponsored and featured content.
    private fun formatProductsData(productData: ProductsData?): ProductsData? = productData?.copy(
        content = productData.content?.map { with(Product) { it.formatProductImagesUrls(imagesBaseUrl) } }?.toMutableList(),
        sponsoredItems = productData.sponsoredItems?.copy(
            sponsoredProducts = productData.sponsoredItems.sponsoredProducts?.map {
                // A sponsored product entry whose product is null keeps null rather than being
                // dropped.
                it.copy(product = it.product?.let { product -> with(Product) { product.formatProductImagesUrls(imagesBaseUrl) } })
            },
            swords = productData.sponsoredItems.swords?.map {
                // deepCopy takes positional arguments, and only the products argument differs from
                // the source. Swords and billboards pass line, while totems and breakzones pass
                // position.
                it.deepCopy(
                    it.line,
                    it.products?.map { product -> with(Product) { product.formatProductImagesUrls(imagesBaseUrl) } },
                    it.trackingLinks,
                    it.dsa,
                    it.assets,
                    it.campaignId,
                )
            },
            totems = productData.sponsoredItems.totems?.map {
                it.deepCopy(
                    it.position,
                    it.products?.map { product -> with(Product) { product.formatProductImagesUrls(imagesBaseUrl) } },
                    it.trackingLinks,
                    it.dsa,
                    it.assets,
                    it.campaignId,
                )
            },
            billboards = productData.sponsoredItems.billboards?.map {
                it.deepCopy(
                    it.line,
                    it.products?.map { product -> with(Product) { product.formatProductImagesUrls(imagesBaseUrl) } },
                    it.trackingLinks,
                    it.dsa,
                    it.assets,
                    it.campaignId,
                )
            },
            breakzones = productData.sponsoredItems.breakzones?.map {
                it.deepCopy(
                    it.position,
                    it.products?.map { product -> with(Product) { product.formatProductImagesUrls(imagesBaseUrl) } },
                    it.trackingLinks,
                    it.dsa,
                    it.assets,
                    it.campaignId,
                )
            },
        ),
        featuredSection = productData.featuredSection?.copy(
            sponsoredContent = productData.featuredSection.sponsoredContent?.deepCopy(
                productData.featuredSection.sponsoredContent.position,
                productData.featuredSection.sponsoredContent.line,
                productData.featuredSection.sponsoredContent.products?.map { with(Product) { it.formatProductImagesUrls(imagesBaseUrl) } },
                productData.featuredSection.sponsoredContent.trackingLinks,
                productData.featuredSection.sponsoredContent.dsa,
                productData.featuredSection.sponsoredContent.assets,
                productData.featuredSection.sponsoredContent.campaignId,
            ),
            merchContent = productData.featuredSection.merchContent?.copy(
                products = productData.featuredSection.merchContent.products?.map { with(Product) { it.formatProductImagesUrls(imagesBaseUrl) } },
            ),
        ),
    )

    // Feedback is due when the last one stored for this search is at least a month old.
    private fun isFeedbackDue(searchText: String?): Boolean {
        // A null or empty search returns false without touching preferences.
        return if (!searchText.isNullOrEmpty()) {
            // The key uses the search text exactly as given, so "promo" and "Promo" are tracked
            // separately.
            val pref: String = "PREF_CLIENT_FEEDBACK_" + searchText
            val now = Calendar.getInstance()
            val nowInMillis = now.timeInMillis
            // A missing key defaults to 0, the epoch. One month after the epoch is long past, so a
            // never-seen search is always due. This method only reads the stamp and never writes
            // it.
            val lastUpdateStampInMillis = preferences.getLong(pref, 0)
            val calendar = Calendar.getInstance().apply { timeInMillis = lastUpdateStampInMillis }
            // Calendar month arithmetic clamps the day, so a stamp on 31 January moves to the last
            // day of February.
            calendar.add(Calendar.MONTH, 1)
            // The check is inclusive: a stamp of 10 March at 10:00 becomes due at exactly 10 April
            // at 10:00 and stays due after that.
            calendar.timeInMillis <= nowInMillis
        } else {
            false
        }
    }
}
