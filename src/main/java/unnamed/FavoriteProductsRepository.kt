/*
 * Declares the favourites data source. Callers observe FavoriteUpdate events through a
 * PublishSubject, page through favourite products with callbacks, and toggle or clear favourites.
 * A PublishSubject sends only the events emitted after subscription, so a late subscriber does not
 * receive earlier updates.
 */
package unnamed

import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.product.ProductsDataWithResponseTime
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

interface FavoriteProductsRepository {
  fun getFavoritesFlow(): PublishSubject<FavoriteUpdate>

  /**
   * The caller passes the CompositeDisposable, which lets the caller own and clear the
   * subscriptions. Paging defaults to page 1 with 50 items, and the filter and sort are null
   * unless given.
   */
  fun getFavoriteProducts(
    disposable: CompositeDisposable,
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

/** A product's favourite state changed (or is asked to change) to [isFavorite]. */
data class FavoriteUpdate(val productId: String, val isFavorite: Boolean)
