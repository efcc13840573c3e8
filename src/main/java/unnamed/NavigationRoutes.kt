/*
 * Builds the string routes for destinations that take arguments. The small routes write Booleans
 * straight in and URL-encode only free strings. The larger ones go through query, which drops null
 * arguments and encodes each remaining value, so an omitted argument is left out of the route
 * rather than written as the text null. For example, query("p", "a" to "x y", "b" to null) gives
 * p?a=x%20y. When every argument is null, the result is just the path followed by "?". Objects
 * travel as their toJson output.
 */
package unnamed

import android.net.Uri
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.model.product.Product

/**
 * The routes of [ChronodriveNavGraph] that take arguments, built as the graph's route patterns
 * read them back (objects travel as their JSON, every value URL-encoded).
 */
object NavigationRoutes {

    /**
     * Booleans are written as true or false without encoding; with the defaults this gives
     * dispatch?session_expired_arg=false&account_deleted_arg=false.
     */
    fun dispatchRoute(isSessionExpired: Boolean = false, isAccountDeleted: Boolean = false): String =
        "dispatch?session_expired_arg=$isSessionExpired&account_deleted_arg=$isAccountDeleted"

    fun storeLocatorRoute(fromLogin: Boolean = false): String = "store_locator?from_login_arg=$fromLogin"

    fun searchRoute(originScreenName: String): String = "search?origin_screen_name=${Uri.encode(originScreenName)}"

    fun addressEligibilityRoute(isEditing: Boolean = false, isFromChangeMode: Boolean = false, isFromHome: Boolean = false): String =
        "address_eligibility?address_is_editing_arg=$isEditing&address_is_from_change_mode_arg=$isFromChangeMode&address_is_from_home=$isFromHome"

    /**
     * Both ids are encoded, so an id containing & or = cannot split the query.
     */
    fun siteDockRoute(dockId: String, siteId: String): String =
        "without_kiosk?dock_id=${Uri.encode(dockId)}&site_id=${Uri.encode(siteId)}"

    /**
     * A null origin becomes WebViewOrigin.NONE's origin and a null product drops the product
     * parameter; the url itself is encoded like any other value.
     */
    fun webViewRoute(url: String, webViewOrigin: WebViewOrigin?, product: Product?): String =
        query(
            "webview_screen",
            "webview_origin" to (webViewOrigin ?: WebViewOrigin.NONE).origin,
            "webview_url" to url,
            "product" to product?.toJson(),
        )

    fun productListRoute(productListNavigationRequest: ProductListNavigationRequest): String =
        with(productListNavigationRequest) {
            // Null strings and objects are dropped, but the nullable flags are first turned into
            // false, so shopping_list_has_available_product, extra_is_from_opeco and
            // comes_from_fragment are always present in the route.
            query(
                "product_list",
                "category_id" to categoryId,
                "search_keyword" to searchKeyword,
                "product_list_context" to productListContext.value,
                "shopping_list_id" to shoppingListId,
                "shopping_list_name" to shoppingListName,
                "shopping_list_has_available_product" to (shoppingListHasAvailableProduct ?: false).toString(),
                "sponsored_parameters" to sponsoredParameters?.toJson(),
                "filters_and_sort" to deeplinkCategoryFilters?.toJson(),
                "shopping_tools_args" to shoppingToolsParams?.toJson(),
                "extra_search_from_type" to searchFromType,
                "extra_search_overlay_type" to searchOverlayType,
                "extra_origin" to origin,
                "extra_is_from_opeco" to (isFromOpeco ?: false).toString(),
                "comes_from_fragment" to (comesFromFragmentContainer ?: false).toString(),
                "extra_is_from_navigation_facet" to isFromNavigationFacet.toString(),
            )
        }

    /** The product list of the customer's shopping lists (no screen of its own). */
    fun shoppingListRoute(shouldEditShoppingLists: Boolean, isFromShoppingListModeChange: Boolean): String =
        query(
            "product_list",
            "product_list_context" to ProductListContext.SHOPPING_LIST.value,
            "should_edit_shopping_lists" to shouldEditShoppingLists.toString(),
            "is_from_shopping_list_mode_change" to isFromShoppingListModeChange.toString(),
        )

    /**
     * All five arguments are non-null Strings, so query keeps each one; filtersAndSort arrives as
     * a ready string, not an object to serialise.
     */
    fun filtersPickerRoute(
        categoryId: String,
        searchedTerm: String,
        navigationProvenance: String,
        filtersAndSort: String,
        sponsoredKey: String,
    ): String = query(
        "preference_filter",
        "category_id" to categoryId,
        "searched_term" to searchedTerm,
        "navigation_provenance" to navigationProvenance,
        "filters_and_sort" to filtersAndSort,
        "sponsored_key" to sponsoredKey,
    )

    /** A route with its non-null arguments as query parameters. */
    private fun query(path: String, vararg args: Pair<String, String?>): String =
        args.filter { it.second != null }
            .joinToString("&", prefix = "$path?") { (key, value) -> "$key=${Uri.encode(value)}" }
}
