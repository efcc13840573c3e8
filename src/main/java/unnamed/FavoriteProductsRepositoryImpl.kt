/*
 * Fetches favorite products from the API service on the IO scheduler and delivers them on the
 * Android main thread, wrapped with the elapsed request time. Each subscription is added to the
 * caller's CompositeDisposable, so disposing it cancels pending requests. Toggles are not sent to
 * the API here; they are pushed as FavoriteUpdate events into a PublishSubject, which
 * getFavoritesFlow exposes.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.favorite.Favorite
import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.product.ProductsDataWithResponseTime
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

public class FavoriteProductsRepositoryImpl(
    private val chronodriveApiServiceManager: ApiServiceManager,
    private val trackingManager: TrackingManager,
) : FavoriteProductsRepository {
    private val favorites = ArrayList<Favorite>()
    private val subject = PublishSubject.create<FavoriteUpdate>()
    override fun clearFavorites() {
        favorites.clear()
    }
    override fun toggleFavorite(product: Product) {
        // The update carries the inverse of the product's current state, so a product that is
        // currently a favorite yields false. The PublishSubject delivers it only to observers
        // already subscribed.
        subject.onNext(FavoriteUpdate(product.id, !product.isFavorite()))
    }
    override fun getFavoriteProducts(
        disposable: CompositeDisposable,
        filter: String?,
        sort: String?,
        page: Int,
        size: Int,
        refreshFilter: Boolean,
        callback: (ProductsDataWithResponseTime) -> Unit,
        exception: (Throwable) -> Unit,
    ) {
        // When refreshFilter is true, the filter-updated endpoint is called with filter and sort
        // only, and page and size are ignored.
        if (refreshFilter) {
            val startTime = System.currentTimeMillis()
            chronodriveApiServiceManager.favoriteProductsService.getFavoriteProductsFilterUpdated(filter, sort)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                { products: ProductsData ->
                    callback(ProductsDataWithResponseTime(products, computeResponseTime(startTime)))
                },
                exception
            ).let {
                it.addTo(disposable)

            }
            // Returning here skips the paged request, so only one call is made.
            return
        }
        val startTime = System.currentTimeMillis()
        chronodriveApiServiceManager.favoriteProductsService.getFavoriteProducts(
                filter, sort, page, size
            )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            { products: ProductsData ->
                callback(ProductsDataWithResponseTime(products, computeResponseTime(startTime)))
            },
            exception
        ).let {
            it.addTo(disposable)
        }
    }
    override fun getFavoritesFlow(): PublishSubject<FavoriteUpdate> {
        return subject
    }

    /**
     * Gives the elapsed milliseconds since time; for example, a start of 1000 read at 1250 gives
     * 250.
     */
    fun computeResponseTime(time: Long): Long {
        return System.currentTimeMillis() - time
    }
}
