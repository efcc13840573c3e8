package unnamed

import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.product.ProductsDataWithResponseTime

interface FavoriteProductsRepository {
  fun getFavoritesFlow(): EventSubject<FavoriteUpdate>

  /**
   * The first page is 1, with 50 items by default. The outcome arrives through either callback or
   * exception.
   */
  fun getFavoriteProducts(
    disposable: e73,
    filter: String? = null,
    sort: String? = null,
    page: Int = 1,
    size: Int = 50,
    refreshFilter: Boolean = false,
    callback: (response: ProductsDataWithResponseTime) -> Unit,
    exception: (throwable: Throwable) -> Unit,
  )

  fun toggleFavorite(product: Product)

  fun clearFavorites()
}
