package unnamed

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanlevio.chronodrive.compose.ComposeNavigator

/**
 * A default navActions is built on each call of this function, and it is one of the keys
 * remembered below.
 */
@Composable
fun ChronodriveNavGraph(
        modifier: Modifier = Modifier,
        navController: NavHostController,
        startDestination: String,
        navActions: ComposeNavigator = ComposeNavigator(navController)
) {
    // Keyed on navActions and navController, so NavHost gets the same builder lambda across
    // recompositions. A new key, such as a fresh navActions instance, yields a new lambda.
    val graph = configureNavGraph(navActions = navActions, navController = navController)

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
    // Each call adds its own destinations to this builder. startDestination must equal one of the
    // route patterns registered here.
    navGraphBuilder.configureMainRoute()
    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureEnvironmentScreen(navActions)
    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureDispatchScreen(navActions)
    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureLoginScreen(navActions)
    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureForgottenPasswordScreen(navActions)
    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureCreateAccountScreen(navActions)

    navGraphBuilder.configureBlockingUpdateRoute()

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureDeliverySlotsScreen(navActions)
    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureAddressEligibilityScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureCreateShoppingListScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureSearchScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureOnboardingScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureLogScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureCustomDate(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureWithoutKioskScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureTinderNewsScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureWidgetsOnboardingScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configurePreferenceFilterView(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureWithoutKioskPromotionScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureFidelityLandingScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureFidelityScreen(navActions)

    // The product list and the web view are the only routes that also receive the controller,
    // which their back handling uses.
    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureProductListScreen(navActions, navController)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureSponsorshipScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureSponsorshipLandingScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureAccessibilityOptionsScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureStoreLocatorScreen(navActions)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureWebViewScreen(navActions, navController)

    // [screen not in the build yet, route in ChronodriveNavGraphRoutes.kt] navGraphBuilder.configureNotificationScreen(navActions)
}

// ─────────────────────────────────────────────────────────────────────────────
// Routes « utilitaires »
// ─────────────────────────────────────────────────────────────────────────────

private fun NavGraphBuilder.configureMainRoute() {
    composable("main") { MainScreen() }
}

private fun NavGraphBuilder.configureBlockingUpdateRoute() {
    // BlockingUpdateScreen takes no callbacks, so this destination offers no navigation exit
    // through navActions.
    composable(BLOCKING_UPDATE_ROUTE) {
        BlockingUpdateScreen()
    }
}


private const val BLOCKING_UPDATE_ROUTE = "blocking_update"
