/*
 * Builds a three-page screen (onboarding, swipe game, end summary) driven by a view model whose
 * `uiState` emits a list of four values of different types, unpacked by position.
 * `TinderNewsScreen` obtains the view model, closes the screen when offline and hands everything
 * to a `Scaffold` holding `TopBar` and `TinderNewsContent`. `TinderNewsContent` maps the current
 * `TinderNewsUiState` to a pager page and animates to it. It keeps one gradient color list that
 * every page rewrites through callbacks, and overlays a toast for errors. The page composables
 * forward user actions to view model methods.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderNewsUiState
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderProductsUiState
import kotlinx.coroutines.launch

@Composable
@Suppress("LongMethod")
fun TinderNewsScreen(
    onCloseRequested: () -> Unit,
    onCartDetailRequested: () -> Unit,
    onSeeAllNewProductsRequested: () -> Unit,
) {
    val viewModelFactory = rememberViewModelFactory()
    // The `viewModel` lambda runs only when the current owner has no instance yet, so the factory
    // and `createSavedStateHandle` are used once per owner, not on every recomposition.
    val viewModel: TinderNewsViewModel = viewModel {
        viewModelFactory.create(TinderNewsViewModel::class.java, createSavedStateHandle())
    }
    val context = LocalContext.current
    val states by viewModel.uiState.collectAsStateWithLifecycle()
    // The casts rely on the view model emitting exactly these four types in this order; any other
    // order or type throws `ClassCastException` during composition.
    val uiState = states[0] as TinderNewsUiState
    // This products state is passed to the pages both as the loading flag and as the product
    // source.
    val isNetworkErrorUiState = states[1] as TinderProductsUiState
    val isNewProductsAfterLoginUiState = states[2] as Boolean
    val toastState = states[3] as ToastComponentUiState

    // The screen cannot be used without network, so it is closed right away
    LaunchedEffect(Unit) {
        // Keyed on `Unit`, this check runs once on first composition; losing the connection later
        // does not close the screen.
        if (!Utils.isNetworkAvailable(context)) {
            onCloseRequested()
        }
    }

    Scaffold(
        topBar = {
            TopBar(
                viewModel = viewModel,
                onCloseRequested = onCloseRequested,
                onCartDetailRequested = onCartDetailRequested,
            )
        },
        content = { innerPadding ->
            TinderNewsContent(
                viewModel = viewModel,
                uiState = uiState,
                innerPadding = innerPadding,
                isNetworkErrorUiState = isNetworkErrorUiState,
                isNewProductsAfterLoginUiState = isNewProductsAfterLoginUiState,
                toastState = toastState,
                onCloseRequested = onCloseRequested,
                onSeeAllNewProductsRequested = onSeeAllNewProductsRequested,
                context = context,
            )
        },
    )
}

@Composable
private fun TopBar(
    viewModel: TinderNewsViewModel,
    onCloseRequested: () -> Unit,
    onCartDetailRequested: () -> Unit,
) {
    Row(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(TopBarBackgroundColor),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.core_ui_close),
            contentDescription = stringResource(R.string.cd_close),
            modifier = Modifier.noRippleClickable {
                // The view model is told about the close before the navigation callback runs.
                viewModel.onModalClosed()
                onCloseRequested()
            },
            colorFilter = ColorFilter.tint(CloseIconColor),
        )

        CartIcon(
            theme = CartIconTheme.LIGHT,
            onClick = onCartDetailRequested,
        )
    }
}

@Composable
private fun TinderNewsContent(
    viewModel: TinderNewsViewModel,
    uiState: TinderNewsUiState,
    innerPadding: PaddingValues,
    isNetworkErrorUiState: TinderProductsUiState,
    isNewProductsAfterLoginUiState: Boolean,
    toastState: ToastComponentUiState,
    onCloseRequested: () -> Unit,
    onSeeAllNewProductsRequested: () -> Unit,
    context: Context,
) {
    val uiModifier = Modifier.padding(innerPadding)
    val coroutineScope = rememberCoroutineScope()

    // The keys are booleans, so the effect restarts only when "is Error" or the login flag flips.
    // A new `Error` replacing an old `Error` does not show the toast again.
    LaunchedEffect(isNetworkErrorUiState is TinderProductsUiState.Error, isNewProductsAfterLoginUiState) {
        if (isNewProductsAfterLoginUiState || isNetworkErrorUiState is TinderProductsUiState.Error) {
            // Connectivity is re-checked when the toast is shown: offline gives the
            // no-connectivity text, online gives the generic toast text.
            val message = if (Utils.isNetworkAvailable(context)) {
                context.resources.getString(R.string.uikit_default_toast_text)
            } else {
                context.resources.getString(R.string.uikit_default_no_connectivity_text)
            }
            viewModel.connectionMonitor.showError(message)
        }
    }

    // The pages share this gradient state, so a color set by one page stays in place after the
    // pager moves to another. It starts as a fixed two-color pair.
    var colors by remember {
        mutableStateOf(listOf(Color(0xFF438FA8), Color(0xFF59CFCD)))
    }

    // `rememberPagerState` uses this only on first composition, e.g. a state that is already `End`
    // opens directly on page 2. Later state changes move the pager through the animations below.
    val initPage = when (uiState) {
        is TinderNewsUiState.Onboarding -> 0
        is TinderNewsUiState.End -> 2
        else -> 1
    }
    val pagerState = rememberPagerState(
        initialPage = initPage,
        pageCount = {
            3
        },
    )

    // Each branch's `LaunchedEffect(Unit)` sits at its own call site, so entering a different
    // branch starts that branch's effect. The animation is launched in the remembered scope, so it
    // is not cancelled when the branch leaves composition.
    when (uiState) {
        is TinderNewsUiState.Onboarding -> LaunchedEffect(Unit) {
            coroutineScope.launch {
                pagerState.animateScrollToPage(
                    page = 0,
                    animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f),
                )
            }
        }

        is TinderNewsUiState.Game -> LaunchedEffect(Unit) {
            coroutineScope.launch {
                pagerState.animateScrollToPage(
                    page = 1,
                    animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f),
                )
            }
        }

        is TinderNewsUiState.End -> LaunchedEffect(Unit) {
            coroutineScope.launch {
                pagerState.animateScrollToPage(
                    page = 2,
                    animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f),
                )
            }
        }
    }

    // This is keyed only on the page, so it tracks each time the pager lands on page 1 while the
    // state is `Game`. A state change that leaves the page unchanged does not track again.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage == 1 && uiState is TinderNewsUiState.Game) {
            viewModel.trackGameScreen()
        }
    }

    // Pages are only changed by the game state, never by swiping
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        beyondViewportPageCount = 0,
        userScrollEnabled = false,
    ) { page ->
        when (page) {
            // With `beyondViewportPageCount = 0` only the visible page is composed, so each page's
            // composables are created when the pager reaches it.
            0 -> TinderNewsGradientBackground(colors = colors) {
                TinderSwipePage(
                    modifier = uiModifier,
                    isLoadingUiState = isNetworkErrorUiState,
                    viewModel = viewModel,
                    onColorsChanged = { newColors -> colors = newColors },
                )
            }

            // Page 1 shows the loading view or the swipe game, depending on the products state.
            1 -> TinderNewsGradientBackground(colors = colors) {
                TinderProductsPage(
                    productsUiState = isNetworkErrorUiState,
                    modifier = uiModifier,
                    viewModel = viewModel,
                    onColorsChanged = { newColor -> colors = newColor },
                )
            }

            else -> TinderNewsGradientBackground(colors = colors) {
                // `else` covers page 2, the only remaining index given `pageCount` 3.
                TinderNewsEndPage(
                    endGameUiState = uiState,
                    modifier = uiModifier,
                    viewModel = viewModel,
                    onCloseRequested = onCloseRequested,
                    onSeeAllNewProductsRequested = onSeeAllNewProductsRequested,
                    onColorsChanged = { newColor -> colors = newColor },
                )
            }
        }
    }

    // Declared after the pager, this `Box` draws on top of it. The navigation-bar inset keeps the
    // toast above the system bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars),
    ) {
        ToastComponent(
            manager = viewModel.connectionMonitor,
            uiState = toastState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
        )
    }
}

@Composable
private fun TinderSwipePage(
    modifier: Modifier,
    isLoadingUiState: TinderProductsUiState,
    viewModel: TinderNewsViewModel,
    onColorsChanged: (List<Color>) -> Unit,
) {
    // The loading flag is true only for `Loading`; `Content` and `Error` both show the onboarding
    // as ready. Skipping the onboarding starts the game in the view model, which moves the state
    // and so the pager.
    TinderNewsOnboarding(
        modifier = modifier.fillMaxSize(),
        isLoading = isLoadingUiState is TinderProductsUiState.Loading,
        onGradientChanged = { brushColors -> onColorsChanged(brushColors.map { it.color }) },
        onSkipOnboardingRequested = { viewModel.onStartGame() },
    )
}

@Composable
private fun TinderProductsPage(
    productsUiState: TinderProductsUiState,
    modifier: Modifier,
    viewModel: TinderNewsViewModel,
    onColorsChanged: (List<Color>) -> Unit,
) {
    if (productsUiState is TinderProductsUiState.Loading) {
        TinderProductsLoading(modifier)
    } else {
        // Any state other than `Loading` or `Content`, such as `Error`, reaches the game with
        // `products = null`.
        val state = if (productsUiState is TinderProductsUiState.Content) productsUiState else null
        // Likes, dislikes, impressions and the end of the deck go straight to view model method
        // references. `onEndReached` is expected to switch the state to `End`, which moves the
        // pager to page 2.
        SwipeYourCrush(
            modifier = modifier,
            products = state?.products,
            onGradientChanged = onColorsChanged,
            onProductLiked = viewModel::onProductLiked,
            onProductDisliked = viewModel::onProductDisliked,
            onGameEnded = viewModel::onEndReached,
            trackProductImpression = viewModel::onProductViewed,
        )
    }
}

@Composable
private fun TinderNewsEndPage(
    endGameUiState: TinderNewsUiState,
    modifier: Modifier,
    viewModel: TinderNewsViewModel,
    onCloseRequested: () -> Unit,
    onSeeAllNewProductsRequested: () -> Unit,
    onColorsChanged: (List<Color>) -> Unit,
) {
    // Page 2 can be composed while the state is not `End`, for example during the scroll
    // animation; nothing is drawn then.
    val endGame = endGameUiState as? TinderNewsUiState.End ?: return

    // `numberOfMatches` feeds `crushes`. "See all" updates the view model before calling the
    // navigation callback, while close goes straight to navigation without `onModalClosed`.
    TinderNewsEnd(
        modifier = modifier.fillMaxSize(),
        crushes = endGame.numberOfMatches,
        previousListValidated = endGame.isGameOver,
        onPlayAgainRequested = { viewModel.onRestart() },
        onSeeAllNewProductsRequested = {
            viewModel.onSeeAllNewProducts()
            onSeeAllNewProductsRequested()
        },
        onCloseRequested = onCloseRequested,
        onGradientChanged = onColorsChanged,
    )
}
