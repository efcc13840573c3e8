/*
 * Wraps the shopping list service. Suspend functions load, create and delete lists.
 * fetchShoppingListDetails and updateListItem subscribe to RxJava streams, add the subscriptions
 * to the caller's CompositeDisposable and report through callbacks. A successful load caches the
 * list, and shoppingListContent reads that cache until clearCurrentList resets it. notifyChanged
 * pushes an event to anyone subscribed to updates.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.shopping_list.PatchShoppingListBody
import com.lanlevio.chronodrive.model.api.shopping_list.PatchShoppingListObjectsToAdd
import com.lanlevio.chronodrive.model.api.shopping_list.PatchShoppingListObjectsToRemove
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingList
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListContent
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListCreateBody
import com.lanlevio.chronodrive.model.product.ProductsDataWithResponseTime

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.CancellationException

/**
 * Handles the shopping list API calls and keeps the last shopping list loaded from the backend.
 *
 * [cachedList] is reset with [clearCurrentList].
 */
class ShoppingListManagerImpl(private val chronodriveApiServiceManager: ChronodriveApiClient) : ShoppingListManager {

    /** Used to broadcast shopping list state updates */
    override val updates: PublishSubject<ShoppingListEvent> = PublishSubject.create<ShoppingListEvent>()

    /**
     * Store the last shopping list content retrieved from backend
     */
    private var cachedList: ShoppingList? = null
    /**
     * Empty when nothing has been loaded, after clearCurrentList, or when the cached list has no
     * content.
     */
    override val shoppingListContent: List<ShoppingListContent>
        get() {
            return cachedList?.content ?: emptyList()
        }

    /**
     * Milliseconds from the given start until now; a request stamped at 1000 and answered at 1250
     * gives 250.
     */
    private fun elapsedSince(time: Long): Long =
        System.currentTimeMillis() - time

    override fun notifyChanged() {
        updates.onNext(ShoppingListEvent())
    }

    /**
     * Only a success replaces cachedList; a failed load leaves the previous cache in place.
     */
    override suspend fun loadShoppingListsAsync(): Result<ShoppingList> {
        val result = try {
            val response = chronodriveApiServiceManager.shoppingListService.getShoppingLists()
            // When unwrap yields null, an ApiException carrying the HTTP code is thrown, so the
            // call ends as a failure instead of a null success.
            val body = response.unwrap()
                ?: throw ApiException(
                    response.code(),
                    "Response body is null but expected type ${ShoppingList::class.simpleName} is not Unit"
                )
            Result.success(body)
        } catch (e: Exception) {
            // Cancellation is passed on instead of being reported as a failed call
            if (e is CancellationException) throw e
            Logger.error(e, "API Call failed")
            Result.failure(e)
        }
        return result.onSuccess {
            cachedList = it
        }
    }

    /**
     * No try here: anything the call or unwrap throws reaches the caller.
     */
    override suspend fun createShoppingList(shoppingListName: String) {
        chronodriveApiServiceManager.shoppingListService.createShoppingList(
            body = ShoppingListCreateBody(name = shoppingListName)
        )
            .unwrap()
    }

    override suspend fun deleteListAsync(listId: String) {
        chronodriveApiServiceManager.shoppingListService.deleteListAsync(listId = listId)
            .unwrap()
    }

    override fun fetchShoppingListDetails(
        disposable: CompositeDisposable,
        shoppingListId: String,
        page: Int,
        size: Int,
        refreshFilter: Boolean,
        filter: String?,
        sort: String?,
        success: (ProductsDataWithResponseTime) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        // An empty id fails through the callback at once, and no request is made.
        if (shoppingListId.isEmpty()) {
            failure(Throwable("no shoppingListId"))
            return
        }
        // The filter-refresh endpoint takes no page or size. The return below keeps the paged
        // request from also running.
        if (refreshFilter) {

            // Stamped just before subscribing, so the reported response time covers the whole
            // request.
            val timeToRequest = System.currentTimeMillis()
            chronodriveApiServiceManager.shoppingListService
                .getShoppingListFilterUpdated(
                    shoppingListId,
                    filter,
                    sort
                )
                .subscribe(
                    { details ->
                        success(ProductsDataWithResponseTime(details.toProductsData(), elapsedSince(timeToRequest)))
                    },
                    { error ->
                        failure(error)
                    }
                ).addTo(disposable)

            return
        }

        // Paged request, used when refreshFilter is false.
        val timeToRequest = System.currentTimeMillis()
        chronodriveApiServiceManager.shoppingListService
            .getShoppingList(
                shoppingListId,
                page,
                size,
                filter,
                sort
            )
            .subscribe(
                { details ->
                    success(ProductsDataWithResponseTime(details.toProductsData(), elapsedSince(timeToRequest)))
                },
                { error ->
                    failure(error)
                }
            ).addTo(disposable)
    }

    override fun updateListItem(
        productId: String,
        shoppingListUpdateEnum: ChangeType,
        listId: String,
        disposable: CompositeDisposable,
        callback: () -> Unit,
        exception: (Throwable) -> Unit
    ) {
        val body = PatchShoppingListBody()
        // Any change type other than ADD is sent as a removal, with the product id passed as
        // productId.
        if (shoppingListUpdateEnum == ChangeType.ADD) {
            body.objectsToAdd =
                listOf(PatchShoppingListObjectsToAdd(productId = productId))
        } else {
            body.objectsToRemove =
                listOf(PatchShoppingListObjectsToRemove(productId = productId))
        }

        // Only responses with isSuccessful true reach callback. Other HTTP codes become an
        // ApiException with that code. Stream errors go to exception unchanged.
        chronodriveApiServiceManager.shoppingListService
            .patchList(listId, body)
            .subscribe(
                { response ->
                    if (response.isSuccessful) {
                        callback()
                    } else {
                        exception(ApiException(response.code(), "Shopping list update returned HTTP ${response.code()}"))
                    }
                },
                { error ->
                    error.toString()
                    exception(error)
                }
            ).addTo(disposable)
    }

    /**
     * Only the cache is cleared; no event is sent to updates.
     */
    override fun clearCurrentList() {
        cachedList = null
    }
}
