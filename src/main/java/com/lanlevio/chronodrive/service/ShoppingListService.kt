/*
 * Retrofit endpoints for the customer's shopping lists: listing them, paging one list's products,
 * fetching its filter facets, and creating, patching or deleting lists. Each read exists twice, as
 * an RxJava Single and as a suspend function returning Response. The two versions hit the same
 * path with the same query parameters, so either calling style reaches the same data.
 */
package com.lanlevio.chronodrive.service

import com.lanlevio.chronodrive.model.api.shopping_list.PatchShoppingListBody
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingList
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListCreateBody
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListDetails
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ShoppingListService {

    /**
     * The suspend variant defaults to 50 lists. The Single twin below uses the same path but has
     * no default, so its callers must pass size.
     */
    @GET("v1/shopping-lists")
    suspend fun getShoppingLists(
        @Query("size") size: Int = 50,
    ): Response<ShoppingList>

    @GET("v1/shopping-lists")
    fun getListOfLists(
        @Query("size") size: Int
    ): Single<ShoppingList>

    /**
     * Returns the products of one list, paged by page. Retrofit leaves a null filter or sort out
     * of the query, and withEmerch defaults to true.
     */
    @GET("v1/shopping-lists/{listId}/products")
    fun getShoppingList(
        @Path("listId") shoppingListId: String,
        @Query("page") page: Int,
        @Query("size") size: Int = 50,
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("withEmerch") withEmerch: Boolean = true,
    ): Single<ShoppingListDetails>

    @GET("v1/shopping-lists/{listId}/products")
    suspend fun getShoppingListAsync(
        @Path("listId") shoppingListId: String,
        @Query("page") page: Int,
        @Query("size") size: Int = 50,
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("withEmerch") withEmerch: Boolean = true,
    ): Response<ShoppingListDetails>

    /**
     * Returns the same list's facets rather than its products, with no paging.
     * includeNavigationInFacets is nullable, so passing null drops it from the query instead of
     * sending false.
     */
    @GET("v1/shopping-lists/{listId}/products/facets")
    fun getShoppingListFilterUpdated(
        @Path("listId") shoppingListId: String,
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("withEmerch") withEmerch: Boolean = true,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean? = true,
    ): Single<ShoppingListDetails>

    @GET("v1/shopping-lists/{listId}/products/facets")
    suspend fun getShoppingListFilterUpdatedAsync(
        @Path("listId") shoppingListId: String,
        @Query("filter") filter: String? = null,
        @Query("sort") sort: String? = null,
        @Query("withEmerch") withEmerch: Boolean = true,
        @Query("includeNavigationInFacets") includeNavigationInFacets: Boolean? = true,
    ): Response<ShoppingListDetails>

    @POST("v1/shopping-lists")
    suspend fun createShoppingList(@Body body: ShoppingListCreateBody): Response<ShoppingListResponse>

    /**
     * Unlike the other writes, patchList is RxJava and wraps Response in the Single, so a non-2xx
     * status arrives as a value rather than as an error.
     */
    @PATCH("v1/shopping-lists/{listId}")
    fun patchList(@Path("listId") listId: String, @Body body: PatchShoppingListBody): Single<Response<Unit>>

    @DELETE("v1/shopping-lists/{listId}")
    suspend fun deleteListAsync(@Path("listId") listId: String): Response<Unit>
}
