/*
 * Declares the shopping-list operations. Loading, creating and deleting lists are suspend calls. A
 * list's products are fetched and changed through success and failure callbacks, tied to a
 * CompositeDisposable the caller owns and disposes. ShoppingListsViewModel subscribes to updates
 * and reloads the lists on each event.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingList
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListContent
import com.lanlevio.chronodrive.model.product.ProductsDataWithResponseTime
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The customer's shopping lists: loaded, created, deleted, their products read and changed. */
interface ShoppingListManager {
    /**
     * A PublishSubject replays nothing, so a subscriber only receives events emitted after it
     * subscribed.
     */
    val updates: PublishSubject<ShoppingListEvent>

    val shoppingListContent: List<ShoppingListContent>

    fun notifyChanged()

    suspend fun loadShoppingListsAsync(): Result<ShoppingList>

    suspend fun createShoppingList(shoppingListName: String)

    suspend fun deleteListAsync(listId: String)

    fun fetchShoppingListDetails(
        disposable: CompositeDisposable,
        shoppingListId: String,
        page: Int,
        size: Int,
        refreshFilter: Boolean,
        filter: String?,
        sort: String?,
        success: (ProductsDataWithResponseTime) -> Unit,
        failure: (Throwable) -> Unit
    )

    fun updateListItem(
        productId: String,
        shoppingListUpdateEnum: ChangeType,
        listId: String,
        disposable: CompositeDisposable,
        callback: () -> Unit,
        exception: (Throwable) -> Unit
    )

    fun clearCurrentList()
}
