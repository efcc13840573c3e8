/*
 * Defines the contract for a swipeable product deck. It covers loading the deck as a Resource of
 * UI models, looking up products by ID, swiping through the deck, toggling favorites, and querying
 * or resetting the deck's state.
 */
package unnamed

import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderProductModelUi
import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.product.Product

interface TinderProductProvider {
    suspend fun fetchTinderProducts(): Resource<List<TinderProductModelUi>>

    fun getProductById(productId: String): Product?

    fun getCurrentIndex(): Int

    fun swipeRight()

    fun swipeLeft()

    fun addToFavorites(productId: String)

    fun removeFromFavorites(productId: String)

    // État
    fun isLoading(): Boolean

    fun hasNextProduct(): Boolean

    fun isEmpty(): Boolean

    fun reset()
}
