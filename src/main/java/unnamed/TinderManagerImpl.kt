/*
 * Supplies the swipe-card product deck. It loads the products of one fixed category, drops those
 * already stored as added to cart or out of stock, keeps them in memory for lookup by id and maps
 * them to card UI models. Swipe and onboarding flags are stored through the settings repository,
 * while the disliked and added-to-cart id sets live in SharedPreferences, which are resolved only
 * on first use. Each fetch starts by clearing the disliked set, and reset clears both sets and
 * both settings.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.Lazy
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderProductModelUi
import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import java.util.HashSet

class TinderManagerImpl(
    private val categoryManager: CategoryManager,
    private val lazyPreferences: Lazy<SharedPreferences>,
    private val settingsRepository: SettingsRepository,

    ) : TinderProductProvider {
    /**
     * In-memory product cache searched by getProductById; each successful fetch appends its
     * filtered products to it.
     */
    private val products = mutableListOf<Product>()
    /**
     * Resolved on first access, so constructing the class does not touch the Dagger Lazy.
     */
    private val preferences by lazy {
        lazyPreferences.get()
    }

    /**
     * Returns the first cached product with this id, or null when no fetch has added it.
     */
    override fun getProductById(productId: String) =
        products.firstOrNull { it.id == productId }

    override fun isLoading(): Boolean {
        val productsDisliked = preferences.getStringSet(PREF_PRODUCT_DISLIKED, HashSet())
        return productsDisliked.isNullOrEmpty()
    }

    override fun hasNextProduct(): Boolean =
        settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_SEEN_TINDER_ONBOARDING)

    override fun isEmpty(): Boolean = settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_SEEN_TINDER_ONBOARDING_NEWS_BANNER)

    override fun swipeLeft() {
        settingsRepository.enableSetting(SettingsTypeEnum.PREF_SEEN_TINDER_ONBOARDING)
    }

    override fun swipeRight() {
        settingsRepository.enableSetting(SettingsTypeEnum.PREF_SEEN_TINDER_ONBOARDING_NEWS_BANNER)
    }

    override suspend fun fetchTinderProducts(): Resource<List<TinderProductModelUi>> {
        clearDislikedProducts() // reset disliked products
        val productList = categoryManager.fetchProducts(MARKETING_HOME_PAGE_TINDER_ID)
        val productsData = productList?.productsData
        // Ids are null when either the fetch result or its products data is missing, which later
        // yields an empty success.
        val productsIds = if (productList != null && productsData != null)
            productsData.content?.map { it.id } else null

        // With the empty default, a missing key means no ids are excluded.
        val productsAddedToCart = preferences.getStringSet(PREF_PRODUCTS_ADDED_TO_CART, HashSet())
        val filteredIds = productsIds?.filter { productsAddedToCart?.contains(it) == false }

        return try {
            if (!filteredIds.isNullOrEmpty()) {
                    // The id list only decides whether to build cards; the cards themselves come
                    // from productList.content, filtered again by cart membership and also by
                    // stock.
                    val items = productList?.content?.filter { product ->
                    productsAddedToCart?.contains(product.id) == false && !product.isStockOut()
                }?.let { filteredProducts ->
                    products += filteredProducts
                    // Picture URL and the two brush colors come from feature values found by code,
                    // and a missing picture feature leaves pictureUrl null. brushColor is set only
                    // if both values convert to non-null colors, otherwise it is null. A missing
                    // color value reaches toBrushColor as the text "null".
                    filteredProducts.map { productItem ->
                        TinderProductModelUi(
                            cug = productItem.id,
                            pictureUrl = productItem.characteristics?.features?.firstOrNull { it.code == "749" }?.value?.toString(),
                            title = productItem.labels?.productLabel,
                            brandName = productItem.getBrandName().uppercase() + " " + QueryTrimmer.formatLabel(productItem.getBrandLineLabel()),
                            quantityLabel = productItem.getUnitQuantityLabel(),
                            pricePerUnitLabel = productItem.getPricePerUnitFormatted() + "€/" + productItem.getUnit(),
                            price = productItem.getPrice(),
                            brushColor = listOf(
                                productItem.characteristics?.features?.firstOrNull { it.code == "750" }?.value.let { "$it" }.toBrushColor(),
                                productItem.characteristics?.features?.firstOrNull { it.code == "751" }?.value.let { "$it" }.toBrushColor()
                            ).takeIf { it.all { it != null } }?.map { it!! }
                        )
                    }
                }
                // A null content list becomes an empty success rather than an error.
                Resource.Success(items?.toList() ?: listOf())
            } else Resource.Success(listOf())
        } catch (e: Exception) {
            // Any exception while building cards becomes an Error carrying its message, which may
            // be null.
            Resource.Error(e.message)
        }
    }

    /**
     * Counts the stored added-to-cart ids; with the empty default, an absent key gives 0.
     */
    override fun getCurrentIndex(): Int {
        val productsLiked = preferences.getStringSet(PREF_PRODUCTS_ADDED_TO_CART, HashSet())
        return productsLiked?.size ?: 0
    }

    /**
     * The stored set is copied into a new HashSet before adding, because a set returned by
     * getStringSet must not be modified; commit = true writes synchronously.
     */
    override fun addToFavorites(productId: String) {
        val productsDisliked = preferences.getStringSet(PREF_PRODUCT_DISLIKED, HashSet())
        val dislikedSet = HashSet<String>().apply {
            productsDisliked?.let { addAll(it) }
            add(productId)
        }
        preferences.edit(commit = true) {
            putStringSet(PREF_PRODUCT_DISLIKED, dislikedSet)
        }
    }

    /**
     * Same copy-then-add pattern, applied to the added-to-cart set.
     */
    override fun removeFromFavorites(productId: String) {
        val productsLiked = preferences.getStringSet(PREF_PRODUCTS_ADDED_TO_CART, HashSet())
        val likedSet = HashSet<String>().apply {
            productsLiked?.let { addAll(it) }
            add(productId)
        }
        preferences.edit(commit = true) {
            putStringSet(PREF_PRODUCTS_ADDED_TO_CART, likedSet)
        }
    }

    /**
     * Written with commit so the removal is saved before fetchTinderProducts goes on to request
     * the category.
     */
    private fun clearDislikedProducts() {
        preferences.edit(commit = true) {
            remove(PREF_PRODUCT_DISLIKED)
        }
    }

    /**
     * Disliked ids are removed with commit, but the added-to-cart removal uses the default
     * asynchronous apply; both onboarding settings are turned off.
     */
    override fun reset() {
        clearDislikedProducts()
        settingsRepository.disableSetting(SettingsTypeEnum.PREF_SEEN_TINDER_ONBOARDING_NEWS_BANNER)
        settingsRepository.disableSetting(SettingsTypeEnum.PREF_SEEN_TINDER_ONBOARDING)
        preferences.edit {
            remove(PREF_PRODUCTS_ADDED_TO_CART)
        }
    }


    /**
     * Preference keys for the two id sets, and the category id whose products form the deck.
     */
    companion object {
        private const val PREF_PRODUCT_DISLIKED = "PRODUCT_DISLIKED"
        private const val PREF_PRODUCTS_ADDED_TO_CART = "PRODUCTS_ADDED_TO_CART"
        private const val MARKETING_HOME_PAGE_TINDER_ID = "30000406"
    }
}
