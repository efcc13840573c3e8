/*
 * Runs a swipe-card product game: it moves the screen between onboarding, game and end phases,
 * loads products from tinderManager, adds liked products to the cart, and tracks screens, clicks
 * and impressions. Three MutableStateFlows (phase, product list, cart error) and connectionMonitor
 * feed uiState, which the UI observes. startTinder runs once at construction and again on restart.
 * It sets the phase first, then fetches products, and an empty result switches to the end screen.
 * cardPosition and screenInfo are written by tracking code and read again when a liked product is
 * turned into a CartProduct.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderNewsUiState
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderProductModelUi
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderProductsUiState
import com.lanlevio.chronodrive.model.cart.CartOperationResult
import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.product.CartProduct
import com.lanlevio.chronodrive.model.tracking.ScreenInfo
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import com.lanlevio.chronodrive.util.shopping_tools.ShoppingToolsHelper
import com.lanlevio.chronodrive.util.shopping_tools.TinderParameters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TinderNewsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val tinderManager: TinderProductProvider,
    private val addCartProductsUseCase: AddCartProductsUseCase,
    private val trackingManager: AnalyticsTracker,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Its uiState is collected in init so that cartErrorState is cleared whenever the toast is no
     * longer visible.
     */
    val connectionMonitor = ToastManager(settingsRepository)

    private val newsState = MutableStateFlow<TinderNewsUiState>(TinderNewsUiState.Onboarding)
    private val productsState = MutableStateFlow<TinderProductsUiState>(TinderProductsUiState.Loading)
    private val cartErrorState = MutableStateFlow(false)

    /**
     * Makes each product count as one impression per round, and onRestart empties it so products
     * are tracked again.
     */
    private val shownProductIds = mutableListOf<String>()
    private val trackingParamsBuilder: ShoppingToolsHelper.ShoppingToolsDataBuilder = ShoppingToolsHelper.newBuilder()

    /**
     * The UI reads this single list-valued state built from the three private flows and
     * connectionMonitor, never the flows themselves.
     */
    val uiState: StateFlow<List<Any>> = StateFlowBuilder()
        .withStateFlow(newsState)
        .withStateFlow(productsState)
        .withStateFlow(cartErrorState)
        .withEventHandler(connectionMonitor)
        .getStateFlow()

    /**
     * Advances only on a product's first impression and is not reset by onRestart, so positions
     * keep growing across rounds.
     */
    private var cardPosition = 0
    /**
     * Stays null until the first trackSwipeScreen call, and afterwards holds the last tracked
     * screen for cart additions.
     */
    private var screenInfo: ScreenInfo? = null

    init {
        injectApplicationComponent()
        startTinder()
        // Setting the flag back to false matters because a StateFlow does not emit an equal value,
        // so a later failure can show the error again.
        viewModelScope.launch {
            connectionMonitor.uiState.collect { state ->
                if (!state.isVisible) {
                    cartErrorState.value = false
                }
            }
        }
        trackingParamsBuilder.parameters(TinderParameters())
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    // region User Intents / Actions

    fun onStartGame() {
        tinderManager.swipeLeft()
        newsState.value = TinderNewsUiState.Game
        trackingManager.trackClick("je me lance")
    }

    fun onEndReached() {
        showEndScreen()
    }

    fun onRestart() {
        productsState.value = TinderProductsUiState.Loading
        shownProductIds.clear()
        startTinder()
        trackingManager.trackClick("on refait un tour")
    }

    fun onProductLiked(productId: String) {
        tinderManager.removeFromFavorites(productId)
        addProductToCart(productId)
    }

    fun onProductDisliked(productId: String) {
        tinderManager.addToFavorites(productId)
    }

    fun onProductViewed(productId: String) {
        val product = tinderManager.getProductById(productId)
        // An unknown id or a repeated view neither tracks anything nor moves cardPosition.
        if (product != null && !shownProductIds.contains(product.id)) {
            shownProductIds.add(product.id)

            trackingManager.trackProductImpression(
                coroutineScope = viewModelScope,
                product = product,
                productPosition = cardPosition,
                shoppingTools = trackingParamsBuilder.build().toMap(),
            )

            // For example, the first new product is tracked at position 0 and the second at 1.
            cardPosition++
        }
    }

    fun onSeeAllNewProducts() {
        trackingManager.trackClick("voir toutes les nouveautes")
    }

    fun onModalClosed() {
        trackingManager.trackClick("fermeture modale")
    }

    // endregion

    // region Business Logic

    private fun showEndScreen() {
        val currentIndex = tinderManager.getCurrentIndex()
        // The manager's current index is reported as the match count, and its loading flag decides
        // isGameOver.
        newsState.value = TinderNewsUiState.End(
            numberOfMatches = currentIndex,
            isGameOver = tinderManager.isLoading()
        )
        trackSwipeScreen("end screen", currentIndex)
    }

    private fun updateNewsState(productsToDisplay: List<TinderProductModelUi>? = null) {
        // Branch order matters: with no next product the phase is onboarding even if an empty list
        // was passed. With no list it is Game, and an empty list leads to the end screen.
        when {
            tinderManager.hasNextProduct().not() -> {
                newsState.value = TinderNewsUiState.Onboarding
                trackSwipeScreen("onboarding")
            }

            productsToDisplay == null -> newsState.value = TinderNewsUiState.Game
            productsToDisplay.isEmpty() -> showEndScreen()
            else -> newsState.value = TinderNewsUiState.Game
        }

    }


    private fun getProvenance(): Provenance {
        return Provenance(
            type = "MOBILE[Android_phone]",
            component = ProvenanceComponent.TINDER,
            parameters = ""
        )
    }

    // endregion

    // region tracking

    /**
     * Tracke la slide courante.
     * Utilise sur la page swipe nouveautes
     */
    fun trackGameScreen() {
        // Falls back to 0 while products are loading or failed.
        val products = (productsState.value as? TinderProductsUiState.Content)
            ?.products?.size ?: 0
        trackSwipeScreen(
            pageChapter = "game",
            totalProducts = products,
        )
    }

    private fun trackSwipeScreen(
        pageChapter: String?,
        totalProducts: Int? = null,
    ) {
        trackingManager.trackScreen(
            screenName = "swipe nouveautes",
            level1 = pageChapter,
            totalProducts = totalProducts
        )

        // Kept so that a product added to the cart afterwards carries the screen it was liked on.
        screenInfo = ScreenInfo("swipe nouveautes", pageChapter, level2 = null, level3 = null, keyword = null, fullUrl = null)

    }

    // endregion

    // region Private Helpers / Network Calls

    fun startTinder() {
        viewModelScope.launch {
            // The phase is set from the manager before the suspend fetch, so the screen does not
            // wait for the network.
            updateNewsState()
            getProductsToDisplay()
        }
    }

    private suspend fun getProductsToDisplay() {
        // A Loading result changes nothing, so after a restart productsState stays Loading.
        when (val result = tinderManager.fetchTinderProducts()) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                val products = result.data
                if (products.isNullOrEmpty()) {
                    // An empty list is shown as empty Content and passed on so updateNewsState can
                    // choose the end screen.
                    productsState.value = TinderProductsUiState.Content(emptyList())
                    updateNewsState(products)
                } else {
                    productsState.value = TinderProductsUiState.Content(products)
                }
            }

            is Resource.Error -> productsState.value = TinderProductsUiState.Error
        }
    }

    private fun addProductToCart(productId: String) {
        // An id the manager cannot resolve adds nothing and sends no cart request.
        tinderManager.getProductById(productId)?.let { product ->
            val cartProduct = CartProduct(
                product = product,
                productId = productId,
                quantity = 1,
                provenance = getProvenance().provenanceToString(),
                index = cardPosition - 1,
                maxQuantity = product.maxQuantity,
                shoppingTools = trackingParamsBuilder.build().toMap(),
                screenInfo = screenInfo
            )

            viewModelScope.launch {
                // Both a Failure and a NoStockError raise the cart error flag, and every other
                // result is ignored.
                when (val result = addCartProductsUseCase(cartProduct, isLvOffer = false)) {

                    is CartOperationResult.Failure -> cartErrorState.value = true
                    CartOperationResult.NoStockError -> cartErrorState.value = true
                    else -> {}
                }
            }
        }
    }

    // endregion
}
