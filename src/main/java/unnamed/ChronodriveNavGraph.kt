/*
 * Declares the Compose navigation graph: each route string is registered once on a NavGraphBuilder
 * and bound to a screen composable, and that screen's callbacks are turned into ComposeNavigator
 * calls, activity finishes, activity results or explicit intents. The entry composable gets a
 * remembered builder lambda from configureNavGraph and passes it to NavHost with enter and exit
 * animations turned off. When NavHost runs that lambda, registerAllRoutes calls the per-route
 * configure functions one after another. Optional route arguments are declared as query parameters
 * with defaults, so a route can be reached with only some of its parameters. Most destinations
 * read the hosting activity from LocalContext or LocalActivity while composing and capture it in
 * their callbacks, and several also set the status bar style on a ComposeMainActivity host.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.compose.ComposeNavigator
import com.lanlevio.chronodrive.di.base.BaseActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import com.lanlevio.chronodrive.model.api.shopping_list.ShoppingListContent
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.search.SearchNavigationRequest
import com.lanlevio.chronodrive.model.webview.SwitchMessageCalendarEvent
import com.lanlevio.chronodrive.util.shopping_tools.ShopParameters
import java.time.ZonedDateTime

/**
 * Hosts the whole graph in a NavHost driven by navController. When the caller passes no
 * navActions, the default is a ComposeNavigator wrapping that same navController, so screen
 * callbacks and NavHost act on one back stack. startDestination must name one of the routes
 * registered in registerAllRoutes.
 */
@Composable
fun ChronodriveNavGraph(
        modifier: Modifier = Modifier,
        navController: NavHostController,
        startDestination: String,
        navActions: ComposeNavigator = ComposeNavigator(navController)
) {
    // The builder is obtained through remember, so NavHost gets the same lambda instance across
    // recompositions for as long as navActions and navController stay equal.
    val graph = configureNavGraph(navActions = navActions, navController = navController)

    // Both transition lambdas return None for every destination, so route changes happen without
    // animation.
    NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
            enterTransition = {
                // Désactive l'animation d'entrée de tout le graphe
                EnterTransition.None
            },
            exitTransition = {
                // Désactive aussi l'animation de sortie
                ExitTransition.None
            },
            builder = graph
    )
}

/** Construit le graphe complet. */
@Composable
private fun configureNavGraph(
        navActions: ComposeNavigator,
        navController: NavController
): NavGraphBuilder.() -> Unit =
        remember<NavGraphBuilder.() -> Unit>(navActions, navController) {
            {
                // Inside the remembered lambda, `this` is the NavGraphBuilder that NavHost
                // supplies when it builds the graph. Registration therefore happens only when
                // NavHost invokes the builder, not when configureNavGraph is composed.
                registerAllRoutes(
                        navActions = navActions,
                        navController = navController,
                        navGraphBuilder = this
                )
            }
        }

/** Point unique d'enregistrement des routes. */
private fun registerAllRoutes(
        navActions: ComposeNavigator,
        navController: NavController,
        navGraphBuilder: NavGraphBuilder
) {
    // Each call adds one destination, and no two calls register the same route string. Only the
    // product list and webview destinations receive navController in addition to navActions,
    // because their callbacks use it directly.
    navGraphBuilder.configureMainRoute()
    navGraphBuilder.configureEnvironmentScreen(navActions)
    navGraphBuilder.configureDispatchScreen(navActions)
    navGraphBuilder.configureLoginScreen(navActions)
    navGraphBuilder.configureForgottenPasswordScreen(navActions)
    navGraphBuilder.configureCreateAccountScreen(navActions)

    // This route is registered without navActions because no callback is wired to its screen here.
    navGraphBuilder.configureBlockingUpdateRoute()

    navGraphBuilder.configureDeliverySlotsScreen(navActions)
    navGraphBuilder.configureAddressEligibilityScreen(navActions)

    navGraphBuilder.configureCreateShoppingListScreen(navActions)

    navGraphBuilder.configureSearchScreen(navActions)

    navGraphBuilder.configureOnboardingScreen(navActions)

    navGraphBuilder.configureLogScreen(navActions)

    navGraphBuilder.configureCustomDate(navActions)

    navGraphBuilder.configureWithoutKioskScreen(navActions)

    navGraphBuilder.configureTinderNewsScreen(navActions)

    navGraphBuilder.configureWidgetsOnboardingScreen(navActions)

    navGraphBuilder.configurePreferenceFilterView(navActions)

    navGraphBuilder.configureWithoutKioskPromotionScreen(navActions)

    navGraphBuilder.configureFidelityLandingScreen(navActions)

    navGraphBuilder.configureFidelityScreen(navActions)

    navGraphBuilder.configureProductListScreen(navActions, navController)

    navGraphBuilder.configureSponsorshipScreen(navActions)

    navGraphBuilder.configureSponsorshipLandingScreen(navActions)

    navGraphBuilder.configureAccessibilityOptionsScreen(navActions)

    navGraphBuilder.configureStoreLocatorScreen(navActions)

    navGraphBuilder.configureWebViewScreen(navActions, navController)

    navGraphBuilder.configureNotificationScreen(navActions)
}

// ─────────────────────────────────────────────────────────────────────────────
// Routes « utilitaires »
// ─────────────────────────────────────────────────────────────────────────────

private fun NavGraphBuilder.configureMainRoute() {
    // Bound to the plain route "main" with no arguments and no callbacks.
    composable("main") { MainScreen() }
}

/**
 * Public unlike most of the other configure functions; the route takes no arguments.
 */
fun NavGraphBuilder.configureEnvironmentScreen(navActions: ComposeNavigator) {
    composable("environment") {
        // The `as` cast requires the composition's context to be an Activity; any other context
        // makes it throw ClassCastException when this destination composes. The activity is
        // captured once and reused by the reload callback.
        val activityNonNull = LocalContext.current as Activity
        // Écran d'environnement
        EnvironmentScreen(
                onReloadAppRequested = { navActions.startLaunchActivity(activityNonNull) }
        )
    }
}

fun NavGraphBuilder.configureDispatchScreen(navActions: ComposeNavigator) {
    // Argument names are local strings that appear both in the route pattern and in the
    // navArgument declarations, so the two cannot drift apart within this function.
    val sessionExpiredArg = "session_expired_arg"
    val accountDeletedArg = "account_deleted_arg"
    // Both flags are optional query parameters. For example, navigating to
    // "dispatch?session_expired_arg=true" yields session_expired_arg = true and
    // account_deleted_arg = false from its default. The flags are not read in this function.
    composable(
        route = "dispatch?$sessionExpiredArg={$sessionExpiredArg}&$accountDeletedArg={$accountDeletedArg}",
        arguments =
            listOf(
                navArgument(sessionExpiredArg) {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument(accountDeletedArg) {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
    ) {
        val ctx = LocalContext.current as Activity
        // The `as?` safe cast leaves baseActivity null on any host other than ComposeMainActivity,
        // and every status bar call below is then skipped.
        val baseActivity = LocalActivity.current as? ComposeMainActivity

        // Keyed on Unit, so the effect runs once each time this destination enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            baseActivity?.setLightStatusBars(true)
        }

        // Every callback sets light status bars again before navigating, so the next screen starts
        // with that style whatever the current screen changed. The screen is given no pager state
        // and page index 0.
        DispatchScreen(
            onLoginRequested = {
                baseActivity?.setLightStatusBars(true)
                navActions.openLogin()
            },
            onCreateAccountRequested = {
                baseActivity?.setLightStatusBars(true)
                navActions.openCreateAccount()
            },
            onStoreLocatorRequested = {
                baseActivity?.setLightStatusBars(true)
                navActions.navigateToAuthRoute()
            },
            onEnvironmentSelectRequested = {
                baseActivity?.setLightStatusBars(true)
                navActions.openEnvironment()
            },
            pagerState = null,
            pageIndex = 0
        )
    }
}


/**
 * Back goes through navigateBack with the captured activity. The store locator path passes
 * fromLogin = true, unlike the dispatch and onboarding screens, which call navigateToAuthRoute
 * with no arguments.
 */
private fun NavGraphBuilder.configureLoginScreen(navActions: ComposeNavigator) {
    composable("login") {
        val activityNonNull = LocalContext.current as Activity
        LoginScreen(
            onBackRequested = {
                navActions.navigateBack(activityNonNull)
            },
            onReloadAppRequested = {
                navActions.startLaunchActivity(activityNonNull)
            },
            onStoreLocatorRequested = {
                navActions.navigateToAuthRoute(fromLogin = true)
            },
            onForgottenPasswordRequested = {
                navActions.openForgottenPassword()
            }
        )
    }
}

/**
 * The only callback is back, handled with navigateBack on the hosting activity.
 */
private fun NavGraphBuilder.configureForgottenPasswordScreen(navActions: ComposeNavigator) {
    composable("forgotten_password") {
        val activityNonNull = LocalContext.current as Activity
        ForgottenPasswordScreen(
            onBackRequested = {
                navActions.navigateBack(activityNonNull)
            }
        )
    }
}


/**
 * onFinish goes back, onOpenHomepage restarts through startLaunchActivity, and onAuthenticated
 * takes the same auth route as the login screen's store locator path, with fromLogin = true.
 */
private fun NavGraphBuilder.configureCreateAccountScreen(navActions: ComposeNavigator) {
    composable("create_account") {
        val activityNonNull = LocalContext.current as Activity
        CreateAccountScreen(
            onFinish = {
                navActions.navigateBack(activityNonNull)
            },
            onOpenHomepage = {
                navActions.startLaunchActivity(activityNonNull)
            },
            onAuthenticated = {
                navActions.navigateToAuthRoute(fromLogin = true)
            }
        )
    }
}

/**
 * Close calls finish() on the activity directly rather than through navActions. The address edit
 * path builds its route with isEditing = true.
 */
private fun NavGraphBuilder.configureDeliverySlotsScreen(navActions: ComposeNavigator) {
    composable("delivery_slots") {
        // The cast requires the context to be an AppCompatActivity, otherwise composing this
        // destination throws.
        val activityNonNull = LocalContext.current as AppCompatActivity
        DeliverySlotsScreen(
            onCloseRequested = {
                activityNonNull.finish()
            },
            onAddressEligibilityRequested = {
                navActions.navigateToRoute(NavigationRoutes.addressEligibilityRoute(isEditing = true))
            },
            onLoginRequested = {
                navActions.openLogin()
            },
            onCreateAccountRequested = {
                navActions.openCreateAccount()
            },
            onDeeplinkRequested = { deeplink: String? ->
                if (deeplink != null) {
                    // Reached only for a non-null deeplink; a null deeplink from the screen is
                    // ignored.
                    navActions.openDeeplinkUrl(activityNonNull, deeplink)
                }
            }
        )
    }
}

private fun NavGraphBuilder.configureAddressEligibilityScreen(navActions: ComposeNavigator) {
    // Three independent boolean flags, all defaulting to false. A route carrying only
    // address_is_editing_arg=true leaves the change-mode and from-home flags false.
    val isEditingArg = "address_is_editing_arg"
    val isFromChangeModeArg = "address_is_from_change_mode_arg"
    val isFromHomeArg = "address_is_from_home"
    composable(
        route = "address_eligibility?$isEditingArg={$isEditingArg}&$isFromChangeModeArg={$isFromChangeModeArg}&$isFromHomeArg={$isFromHomeArg}",
        arguments =
            listOf(
                navArgument(isEditingArg) {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument(isFromChangeModeArg) {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument(isFromHomeArg) {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
    ) {
        // Non-null cast: composing this destination throws when LocalActivity is null or is not an
        // AppCompatActivity.
        val activityNonNull = LocalActivity.current as AppCompatActivity
        // The reload callback receives the screen's delivery choice and forwards it unchanged as
        // the second argument of selectStore. More-info links go to openUrl with only the URL.
        AddressEligibilityScreen(
            onReloadAppRequested = { isDelivery: Boolean ->
                navActions.selectStore(activityNonNull, isDelivery)
            },
            onLoginRequested = {
                navActions.openLogin()
            },
            onCreateAccountRequested = {
                navActions.openCreateAccount()
            },
            onCloseRequested = {
                navActions.navigateBack(activityNonNull)
            },
            onMoreInfoRequested = { url: String ->
                navActions.openUrl(url)
            }
        )
    }
}

/**
 * Closing calls finishActivity, while a successful creation calls finishWithResult, so the caller
 * of this activity can tell the two outcomes apart.
 */
private fun NavGraphBuilder.configureCreateShoppingListScreen(navActions: ComposeNavigator) {
    composable("create_shopping_list") {
        val activityNonNull = LocalContext.current as AppCompatActivity
        CreateShoppingListScreen(
            onCloseRequested = {
                navActions.finishActivity(activityNonNull)
            },
            onShoppingListCreated = {
                navActions.finishWithResult(activityNonNull)
            }
        )
    }
}

private fun NavGraphBuilder.configureSearchScreen(navActions: ComposeNavigator) {
    // origin_screen_name defaults to the empty string, so "search" with no query parameter is also
    // a valid route.
    val searchOriginScreenNameArg = "origin_screen_name"
    composable(
        route = "search?$searchOriginScreenNameArg={$searchOriginScreenNameArg}",
        arguments =
            listOf(
                navArgument(searchOriginScreenNameArg) {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
    ) {
        val activityNonNull = LocalContext.current as AppCompatActivity

        // Product list results are handed to navigateToSearchResults, and a product page URL opens
        // in the webview destination tagged with the PRODUCT_PAGE origin.
        SearchScreen(
            onBackRequested = {
                navActions.navigateBack(activityNonNull)
            },
            onSearchProductListRequested = { request: SearchNavigationRequest ->
                navigateToSearchResults(
                    navActions = navActions,
                    request = request
                )
            },
            onProductPageRequested = { url: String ->
                navActions.openWebView(url, WebViewOrigin.PRODUCT_PAGE)
            }
        )
    }
}

/**
 * Maps a SearchNavigationRequest onto a ProductListNavigationRequest with context SEARCH, copying
 * the category, search input, overlay tracking value and origin. A null searchFrom gives a null
 * searchFromType.
 */
private fun navigateToSearchResults(
    navActions: ComposeNavigator,
    request: SearchNavigationRequest
) {
    val searchFrom = request.searchFrom
    navActions.navigateToProductList(
        ProductListNavigationRequest(
            categoryId = request.categoryId,
            searchKeyword = request.searchInput,
            productListContext = ProductListContext.SEARCH,
            searchFromType = searchFrom?.value,
            searchOverlayType = request.overlayType.trackingValue,
            origin = request.origin
        )
    )
}

/**
 * Sets light status bars once on entry and again before each exit path. Finishing the onboarding
 * navigates to the dispatch route inside this graph rather than leaving the activity.
 */
private fun NavGraphBuilder.configureOnboardingScreen(navActions: ComposeNavigator) {
    composable("onboarding") {
        val activityNonNull = LocalContext.current as AppCompatActivity
        val baseActivity = LocalActivity.current as? ComposeMainActivity
        LaunchedEffect(Unit) {
            baseActivity?.setLightStatusBars(true)
        }
        OnboardingScreen(
            onFinish = {
                baseActivity?.setLightStatusBars(true)
                navActions.navigateToRoute(NavigationRoutes.dispatchRoute())
            },
            onNavigateToLogin = {
                baseActivity?.setLightStatusBars(true)
                navActions.openLogin()
            },
            onNavigateToCreateAccount = {
                baseActivity?.setLightStatusBars(true)
                navActions.openCreateAccount()
            },
            onNavigateToStoreLocator = {
                baseActivity?.setLightStatusBars(true)
                navActions.navigateToAuthRoute()
            },
            onNavigateToEnvironment = {
                baseActivity?.setLightStatusBars(true)
                navActions.openEnvironment()
            }
        )
    }
}

/**
 * The context must be an AppCompatActivity for the cast to succeed; back finishes the whole
 * hosting activity instead of popping the back stack.
 */
private fun NavGraphBuilder.configureLogScreen(navActions: ComposeNavigator) {
    composable("log") {
        val activityNonNull: Activity = LocalContext.current as AppCompatActivity
        KaminoLogScreen(
            onBackRequested = {
                navActions.finishActivity(activityNonNull)
            }
        )
    }
}

/**
 * Route for the blocking update destination, which takes no arguments.
 */
private const val BLOCKING_UPDATE_ROUTE = "blocking_update"

private fun NavGraphBuilder.configureBlockingUpdateRoute() {
    composable(BLOCKING_UPDATE_ROUTE) {
        BlockingUpdateScreen()
    }
}

/**
 * baseActivity is nullable: back does nothing without an activity, the search callback passes it
 * to openScreen as is, and the cart opens only when the host is a ComposeMainActivity.
 */
private fun NavGraphBuilder.configureSponsorshipScreen(navActions: ComposeNavigator) {
    composable("sponsorship") {
        val baseActivity = LocalActivity.current

        SponsorshipScreen(
            onKnowMoreAboutSponsorshipRequested = {
                navActions.openSponsorshipLanding()
            },
            onBackRequested = {
                baseActivity?.let { activity ->
                    navActions.finishActivity(activity)
                }
            },
            onSearchRequested = {
                navActions.openScreen(baseActivity, "tabbar mon compte")
            },
            onCartRequested = {
                val activity = baseActivity as? ComposeMainActivity
                activity?.openCartDetail()
            }
        )
    }
}

/**
 * Close pops through navigateBack when an activity exists. Redirection leaves this flow through an
 * explicit intent to MainActivity.
 */
private fun NavGraphBuilder.configureSponsorshipLandingScreen(navActions: ComposeNavigator) {
    composable("sponsorship_landing") {
        val baseActivity = LocalActivity.current

        SponsorshipLandingScreen(
            onCloseRequested = {
                baseActivity?.let { activity ->
                    navActions.navigateBack(activity)
                }
            },
            onRedirectionRequested = {
                val mainActivity = baseActivity
                if (mainActivity != null) {
                    // The intent targets MainActivity explicitly and carries the "action_key"
                    // extra set below.
                    val activity = MainActivity::class.java
                    val intent = Intent(mainActivity, activity).apply {
                        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has
                        // the activities above it cleared and receives this intent in onNewIntent
                        // instead of being recreated. When no instance exists, a new one is
                        // started.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("action_key", "SHOW_ACCOUNT")
                    }
                    // Started from the current activity, which is not finished here.
                    mainActivity.startActivity(intent)
                }
            }
        )
    }
}

/**
 * Every product list argument is optional, so callers can supply any subset. Category, search,
 * shopping list, sponsoring, filter and tracking values all travel as query parameters of a single
 * route.
 */
private fun NavGraphBuilder.configureProductListScreen(
    navActions: ComposeNavigator,
    navController: NavController
) {
    composable(
        route = "product_list?category_id={category_id}&search_keyword={search_keyword}&product_list_context={product_list_context}&shopping_list_id={shopping_list_id}&shopping_list_name={shopping_list_name}&shopping_list_has_available_product={shopping_list_has_available_product}&sponsored_parameters={sponsored_parameters}&filters_and_sort={filters_and_sort}&shopping_tools_args={shopping_tools_args}&extra_search_from_type={extra_search_from_type}&extra_origin={extra_origin}&comes_from_fragment={comes_from_fragment}&extra_is_from_navigation_facet={extra_is_from_navigation_facet}&extra_search_overlay_type={extra_search_overlay_type}&extra_is_from_opeco={extra_is_from_opeco}",
        arguments =
            listOf(
                navArgument("category_id") {
                    type = NavType.StringType
                    // String arguments declared nullable with a null default are absent by
                    // default, as opposed to the empty-string defaults used by the preference
                    // filter route.
                    defaultValue = null
                    nullable = true
                },
                navArgument("sponsored_parameters") {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                },
                navArgument("search_keyword") {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                },
                navArgument("shopping_list_id") {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                },
                navArgument("shopping_list_has_available_product") {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument("product_list_context") {
                    type = NavType.StringType
                    // A product list route with no product_list_context parameter is treated as
                    // the SHOP context.
                    defaultValue = ProductListContext.SHOP.value
                },
                navArgument("filters_and_sort") {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                },
                navArgument("shopping_tools_args") {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                },
                navArgument("extra_search_from_type") {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                },
                navArgument("extra_origin") {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                },
                navArgument("extra_search_overlay_type") {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                },
                navArgument("extra_is_from_opeco") {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument("comes_from_fragment") {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument("extra_is_from_navigation_facet") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
    ) {
        // Nullable cast: a missing activity stays null and every callback then does nothing, but a
        // host that is not an AppCompatActivity throws here.
        val baseActivity = LocalActivity.current as AppCompatActivity?

        (baseActivity as? ComposeMainActivity)?.setLightStatusBars(true)

        // The same screen can be hosted by ComposeMainActivity or by MainActivity, so several
        // callbacks branch on the host type and call whichever host method applies.
        ProductListScreen(
            onBackRequested = {
                if (baseActivity != null) {
                    // On a ComposeMainActivity host the list is the whole activity, so back
                    // finishes it; any other host delegates to handleBackPress with the graph's
                    // navController.
                    if (baseActivity is ComposeMainActivity) {
                        navActions.finishActivity(baseActivity)
                    } else {
                        navActions.handleBackPress(navController, baseActivity)
                    }
                }
            },
            onCloseRequested = {
                if (baseActivity != null) {
                    // Close always pops through navigateBack, whatever the host type.
                    navActions.navigateBack(baseActivity)
                }
            },
            onSeeProductDetailRequested = { product: ProductUiModel, position: Int ->
                (baseActivity as? ComposeMainActivity)?.openProductDetail(product.originalProduct, position)
                (baseActivity as? MainActivity)?.navigateToProductDetail(product.originalProduct)
            },
            onCartDetailRequested = {
                (baseActivity as? ComposeMainActivity)?.openCartDetail()
                (baseActivity as? MainActivity)?.showCart()
            },
            onOpenShoppingListRequested = { shoppingList: ShoppingListContent ->
                (baseActivity as? BaseNavigationActivity<*>)?.navigateToProductList(
                    ProductListNavigationRequest(
                        shoppingListId = shoppingList.id,
                        shoppingListName = shoppingList.name,
                        shoppingListHasAvailableProduct = shoppingList.hasAvailableProduct,
                        productListContext = ProductListContext.SHOPPING_LIST
                    )
                )
            },
            onCreateShoppingListRequested = {
                navActions.openCreateShoppingList(baseActivity)
            },
            onLoginRequested = {
                navActions.openAccount(baseActivity)
            },
            onCreateAccountRequested = {
                navActions.openCreateAccount(baseActivity)
            },
            navigateToTinderNews = {
                navActions.openTinderNews(baseActivity)
            },
            onDeeplinkRequested = { deeplink: Deeplink? ->
                if (baseActivity != null && deeplink != null) {
                    // Requires both a host and a deeplink, and forwards the deeplink's own
                    // shoppingToolsParams with it.
                    navActions.openDeeplink(baseActivity, deeplink, deeplink.shoppingToolsParams)
                }
            },
            navigateToSearchRequested = { originScreenName: String ->
                navActions.openScreen(baseActivity, originScreenName)
            },
            navigateToCategories = {
                navActions.openCategories(baseActivity)
            },
            onHomeRequested = {
                // The favourites tab's host is the main screen itself: it shows its home tab instead of closing.
                if (baseActivity is MainActivity) baseActivity.showHomepage()
                else baseActivity?.let { navActions.finishActivity(it) }
            },
// [no parameter on the screen]             onChangeShop = {
// [no parameter on the screen]                 if (baseActivity != null) {
// [no parameter on the screen]                     // Code de résultat transmis à l'écran appelant
// [no parameter on the screen]                     baseActivity.setResult(162)
// [no parameter on the screen]                     // setResult comes before finishing so the caller receives the code when this
// [no parameter on the screen]                     // activity closes. A MainActivity host is not finished here and is notified
// [no parameter on the screen]                     // directly instead.
// [no parameter on the screen]                     if (baseActivity is ComposeMainActivity) {
// [no parameter on the screen]                         navActions.finishActivity(baseActivity)
// [no parameter on the screen]                     }
// [no parameter on the screen]                     (baseActivity as? MainActivity)?.onChangeShopRequested()
// [no parameter on the screen]                 }
// [no parameter on the screen]             },
// [no parameter on the screen]             onChangeSlot = {
// [no parameter on the screen]                 if (baseActivity != null) {
// [no parameter on the screen]                     // Code de résultat transmis à l'écran appelant
// [no parameter on the screen]                     baseActivity.setResult(151)
// [no parameter on the screen]                     // Same ordering as onChangeShop: the result is set first, then the activity
// [no parameter on the screen]                     // finishes.
// [no parameter on the screen]                     if (baseActivity is ComposeMainActivity) {
// [no parameter on the screen]                         navActions.finishActivity(baseActivity)
// [no parameter on the screen]                     }
// [no parameter on the screen]                     (baseActivity as? MainActivity)?.onChangeSlotRequested()
// [no parameter on the screen]                 }
// [no parameter on the screen]             },
            navigateToCategory = { navigationRequest: ProductListNavigationRequest ->
                navActions.navigateToProductList(navigationRequest)
            }
        )
    }
}

/**
 * Back pops only when an activity exists. Unlike the other screens in this file, the cart callback
 * only acts on a MainActivity host, through showCart.
 */
private fun NavGraphBuilder.configureAccessibilityOptionsScreen(navActions: ComposeNavigator) {
    composable("accessibility_screen") {
        val baseActivity = LocalActivity.current

        AccessibilityOptionsScreen(
            onBack = {
                baseActivity?.let { activity ->
                    navActions.navigateBack(activity)
                }
            },
            onCartClick = {
                val activity = baseActivity as? MainActivity
                activity?.showCart()
            },
            onOpenSearch = {
                navActions.openScreen(baseActivity, "tabbar mon compte")
            }
        )
    }
}

private fun NavGraphBuilder.configureStoreLocatorScreen(navActions: ComposeNavigator) {
    // from_login_arg defaults to false and is not read in this function.
    val fromLoginArg = "from_login_arg"
    composable(
        route = "store_locator?$fromLoginArg={$fromLoginArg}",
        arguments =
            listOf(
                navArgument(fromLoginArg) {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
    ) {
        // Nullable cast: every callback here checks for a missing activity before acting.
        val activity = LocalActivity.current as AppCompatActivity?

        StoreLocatorScreen(
            onReloadAppRequested = {
                if (activity != null) {
                    // Passes false as the second argument of selectStore, the same position the
                    // address eligibility screen fills with its isDelivery flag.
                    navActions.selectStore(activity, false)
                }
            },
            onBackRequested = {
                if (activity != null) {
                    navActions.navigateBack(activity)
                }
            },
            onStoreLoaderRequested = {
                if (activity != null) {
                    // Same call as the reload path but with true as the second argument.
                    navActions.selectStore(activity, true)
                }
            }
        )
    }
}

private fun NavGraphBuilder.configureWebViewScreen(
    navActions: ComposeNavigator,
    navController: NavController
) {
    // Three optional arguments: the origin defaults to WebViewOrigin.NONE's origin but also
    // accepts null, the product defaults to null, and the URL defaults to the empty string.
    val webViewOriginArg = "webview_origin"
    val productArg = "product"
    val webViewUrlArg = "webview_url"
    composable(
        route = "webview_screen?$webViewOriginArg={$webViewOriginArg}&$webViewUrlArg={$webViewUrlArg}&$productArg={$productArg}",
        arguments =
            listOf(
                navArgument(webViewOriginArg) {
                    type = NavType.StringType
                    defaultValue = WebViewOrigin.NONE.origin
                    nullable = true
                },
                navArgument(productArg) {
                    type = NavType.StringType
                    defaultValue = null
                    nullable = true
                },
                navArgument(webViewUrlArg) {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
    ) {
        // Safe cast, so a non-AppCompatActivity host yields null instead of throwing, and each
        // callback below then does nothing.
        val activity = LocalActivity.current as? AppCompatActivity

        WebViewScreen(
            onCloseRequested = {
                if (activity != null) {
                    navActions.finishActivity(activity)
                }
            },
            startActivityRequested = { intent: Intent ->
                if (activity != null) {
                    // Intents requested by the web content are started as given from the hosting
                    // activity.
                    activity.startActivity(intent)
                }
            },
            onDeeplinkRequested = { deeplink: Deeplink? ->
                if (activity != null) {
                    if (deeplink != null) {
                        // A non-null deeplink is opened through its enum value and shopping tools
                        // parameters, and then the activity calls finish() directly; a null
                        // deeplink only finishes through navActions.
                        navActions.openDeeplinkUrl(
                            activity,
                            deeplink.deeplinkEnum.value,
                            deeplink.shoppingToolsParams
                        )
                        activity.finish()
                    } else {
                        navActions.finishActivity(activity)
                    }
                }
            },
            onLoginRequested = {
                navActions.openLogin(activity)
            },
            onCreateAccountRequested = {
                navActions.openCreateAccount(activity)
            },
            onNavigateToHomePageRequested = {
                if (activity != null) {
                    // With CLEAR_TOP alone, a MainActivity already in the task has the activities
                    // above it cleared and, in the standard launch mode, is itself recreated to
                    // receive the intent. The current activity is then finished.
                    activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    navActions.finishActivity(activity)
                }
            },
            onNavigateToAddressEligibilityRequested = { isEditing: Boolean ->
                navController.navigate(NavigationRoutes.addressEligibilityRoute(isEditing = isEditing))
            },
            onCalendarRequested = calendar@{ event: SwitchMessageCalendarEvent ->
                if (activity != null) {
                    // ZonedDateTime.parse throws on a null text or on a value that does not match
                    // this formatter's pattern. In that case the request is dropped before any
                    // intent is built.
                    val formatter = DateUtils.isoFormatter
                    // Both timestamps must parse for the intent to be built; each failure leaves
                    // the labelled calendar lambda early.
                    val beginDate = runCatching { ZonedDateTime.parse(event?.startsAt, formatter) }.getOrNull() ?: return@calendar
                    val endDate = runCatching { ZonedDateTime.parse(event?.endsAt, formatter) }.getOrNull() ?: return@calendar
                    // Title and description fall back to the empty string, while a null location
                    // is put into the intent as a null extra.
                    val title = event?.name ?: ""
                    val desc = event?.details ?: ""
                    val location = event?.location
                    // ACTION_INSERT on the Events content URI asks a calendar app to open a
                    // pre-filled new event. Start and end are sent as epoch milliseconds via
                    // toInstant, so the offset carried in each parsed text is taken into account,
                    // and the event is marked busy.
                    val intent = Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginDate.toInstant().toEpochMilli())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.toInstant().toEpochMilli())
                        .putExtra(CalendarContract.Events.TITLE, title)
                        .putExtra(CalendarContract.Events.DESCRIPTION, desc)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                        .putExtra(
                            CalendarContract.Events.AVAILABILITY,
                            CalendarContract.Events.AVAILABILITY_BUSY
                        )
                    // The intent is started without a resolve check, so the platform throws
                    // ActivityNotFoundException when no app handles calendar inserts.
                    activity.startActivity(intent)
                }
            }
        )
    }
}

private fun NavGraphBuilder.configureNotificationScreen(navActions: ComposeNavigator) {
    composable(route = "notification_screen") {
        // Safe cast: without an AppCompatActivity, back and deeplink callbacks do nothing and
        // openScreen receives null.
        val activity = LocalActivity.current as? AppCompatActivity

        NotificationScreen(
            onBackRequested = {
                if (activity != null) {
                    navActions.navigateBack(activity)
                }
            },
            onSearchRequested = {
                navActions.openScreen(activity, "tabbar mon compte")
            },
            onCartRequested = {
                val composeActivity = activity as? ComposeMainActivity
                composeActivity?.openCartDetail()
            },
            onDeeplinkRequested = { deeplink: String ->
                if (activity != null) {
                    // finishComposeActivityAfterNavigation = false keeps this screen's activity open behind the
                    // opened deeplink.
                    navActions.openDeeplinkUrl(activity, deeplink, finishComposeActivityAfterNavigation = false)
                }
            }
        )
    }
}

/**
 * Back pops with navigateBack, home finishes the hosting activity, and search and cart follow the
 * same pattern as the sponsorship screen.
 */
private fun NavGraphBuilder.configureFidelityScreen(navActions: ComposeNavigator) {
    composable("fidelity_screen") {
        // Typed as a nullable Activity; each callback below guards or forwards that possible null.
        val baseActivity: Activity? = LocalActivity.current

        FidelityScreen(
            onBackRequested = {
                baseActivity?.let { activity ->
                    navActions.navigateBack(activity)
                }
            },
            onSearchRequested = {
                navActions.openScreen(baseActivity, "tabbar mon compte")
            },
            onCartRequested = {
                val activity = baseActivity as? ComposeMainActivity
                activity?.openCartDetail()
            },
            onHomeRequested = {
                // Back to the main screen the fidelity screen was opened from.
                baseActivity?.let { activity -> navActions.finishActivity(activity) }
            },
            onLandingPageRequested = {
                navActions.openFidelityLanding()
            },
            onLegalPageRequested = {
                val configurationManager = (baseActivity as? BaseActivity)?.configurationManager?.get()
                configurationManager?.let { navActions.openUrl(it.getEndpointUrl(ConfigurationEndpointType.CGV), WebViewOrigin.CGV) }
            }
        )
    }
}

/**
 * Mirrors the sponsorship landing destination: close pops, and redirection sends the same
 * CLEAR_TOP plus SINGLE_TOP intent to MainActivity.
 */
private fun NavGraphBuilder.configureFidelityLandingScreen(navActions: ComposeNavigator) {
    composable("fidelity_landing") {
        val baseActivity = LocalActivity.current

        FidelityLandingScreen(
            onCloseRequested = {
                baseActivity?.let { activity ->
                    navActions.navigateBack(activity)
                }
            },
            onRedirectionRequested = {
                val mainActivity = baseActivity
                if (mainActivity != null) {
                    // The target and flags match the sponsorship landing intent, so an existing
                    // MainActivity instance receives the "action_key" extra through onNewIntent.
                    val activity = MainActivity::class.java
                    val intent = Intent(mainActivity, activity).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("action_key", "SHOW_ACCOUNT")
                    }
                    mainActivity.startActivity(intent)
                }
            },
            onDeeplinkRequested = { deeplink: String ->
                baseActivity?.let { activity ->
                    navActions.openDeeplinkUrl(activity, deeplink, finishComposeActivityAfterNavigation = false)
                }
            }
        )
    }
}

/**
 * Back finishes the hosting activity, and reload restarts through startLaunchActivity.
 */
private fun NavGraphBuilder.configureCustomDate(navActions: ComposeNavigator) {
    composable("custom_date") {
        val activityNonNull = LocalActivity.current

        // Without an activity, the destination composes nothing at all instead of a screen whose
        // callbacks could not act.
        if (activityNonNull != null) {
            CustomDateScreen(
                onBackRequested = {
                    navActions.finishActivity(activityNonNull)
                },
                onReloadAppRequested = {
                    navActions.startLaunchActivity(activityNonNull)
                }
            )
        }
    }
}

private fun NavGraphBuilder.configureWithoutKioskScreen(navActions: ComposeNavigator) {
    // dock_id and site_id both default to the empty string and are not read in this function.
    val dockIdArg = "dock_id"
    val siteIdArg = "site_id"
    composable(
        route = "without_kiosk?$dockIdArg={$dockIdArg}&$siteIdArg={$siteIdArg}",
        arguments =
            listOf(
                navArgument(dockIdArg) {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument(siteIdArg) {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
    ) {
        // The context must be an AppCompatActivity for this cast; closing finishes the hosting
        // activity.
        val activityNonNull: Activity = LocalContext.current as AppCompatActivity

        WithoutKioskScreen(
            onCloseRequested = {
                navActions.finishActivity(activityNonNull)
            }
        )
    }
}

/**
 * A single close callback that finishes the hosting activity, skipped when there is none.
 */
private fun NavGraphBuilder.configureWithoutKioskPromotionScreen(navActions: ComposeNavigator) {
    composable("without_kiosk_promotion") {
        val activity = LocalActivity.current

        WithoutKioskPromotionScreen(
            onCloseRequested = {
                if (activity != null) {
                    navActions.finishActivity(activity)
                }
            }
        )
    }
}

/**
 * Same shape as the previous destination: closing finishes the hosting activity when one exists.
 */
private fun NavGraphBuilder.configureWidgetsOnboardingScreen(navActions: ComposeNavigator) {
    composable("widgets") {
        val activity = LocalActivity.current

        WidgetsOnboardingScreen(
            onCloseRequested = {
                if (activity != null) {
                    navActions.finishActivity(activity)
                }
            }
        )
    }
}

/**
 * All five arguments default to the empty string, so "preference_filter" with no query parameters
 * is valid.
 */
private fun NavGraphBuilder.configurePreferenceFilterView(navActions: ComposeNavigator) {
    composable(
        route = "preference_filter?category_id={category_id}&searched_term={searched_term}&navigation_provenance={navigation_provenance}&filters_and_sort={filters_and_sort}&sponsored_key={sponsored_key}",
        arguments =
            listOf(
                navArgument("category_id") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("searched_term") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("navigation_provenance") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("filters_and_sort") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("sponsored_key") {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
    ) {
        // Results are delivered only when the host is a ComposeMainActivity; on any other host
        // both callbacks do nothing.
        val resultActivity = LocalActivity.current as? ComposeMainActivity

        FiltersPickerScreen(
            onValidateFiltersRequested = { serializedFiltersSnapshot: String ->
                if (resultActivity != null) {
                    // The serialized filter snapshot is returned under the "filters_and_sort"
                    // extra, the same name the product list route uses for its filters argument.
                    val resultIntent = Intent().apply {
                        putExtra("filters_and_sort", serializedFiltersSnapshot)
                    }
                    // The result is set before the finish call, because an activity's result is
                    // read when it finishes; setting it afterwards would not reach the caller.
                    resultActivity.setResult(Activity.RESULT_OK, resultIntent)
                    navActions.finishActivity(resultActivity)
                }
            },
            onCloseRequested = {
                if (resultActivity != null) {
                    // Only the close path restores light status bars; validation finishes without
                    // changing them.
                    resultActivity.setLightStatusBars(true)
                    navActions.finishActivity(resultActivity)
                }
            }
        )
    }
}

private fun NavGraphBuilder.configureTinderNewsScreen(navActions: ComposeNavigator) {
    // The route comes from the constant declared after closeTinderNews, with no arguments.
    composable(ROUTE_TINDER_NEWS) {
        val activityNonNull = LocalActivity.current as? ComposeMainActivity
        // Runs on every composition of this destination, switching the ComposeMainActivity host to
        // dark status bar icons; the close helper switches them back.
        activityNonNull?.setLightStatusBars(false)
        TinderNewsScreen(
            onCloseRequested = {
                closeTinderNews(
                    activity = activityNonNull,
                    navActions = navActions
                )
            },
            onCartDetailRequested = {
                activityNonNull?.openCartDetail()
            },
            onSeeAllNewProductsRequested = {
                if (activityNonNull != null) {
                    // The deeplink is the STORY destination value with a fixed suffix appended.
                    val deeplink = DeepLinkDestination.STORY.value + "0N"
                    // A fresh ShopParameters is filled by the call below and passed along with the
                    // deeplink.
                    val parameters = ShopParameters()
                    parameters.setTinderNewsParams()
                    navActions.openDeeplinkUrl(activityNonNull, deeplink, parameters)
                    // The activity calls finish() directly after the deeplink is opened, rather
                    // than going through navActions.
                    activityNonNull.finish()
                }
            }
        )
    }
}


/**
 * Restores light status bars before finishing, undoing the false value set when the screen
 * composed; with a null activity, neither step runs.
 */
private fun closeTinderNews(activity: ComposeMainActivity?, navActions: ComposeNavigator) {
    activity?.setLightStatusBars(true)
    activity?.let { navActions.finishActivity(it) }
}

/**
 * Route string for the screen registered by configureTinderNewsScreen.
 */
private const val ROUTE_TINDER_NEWS: String = "tinder_news"
