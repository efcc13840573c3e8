/*
 * Renders a first-level category screen. CategoryLevel1Screen gets a CategoryLevel1ViewModel from
 * the current factory, picks the CategoryLevel1UiState and BannerUiState out of the viewmodel's
 * combined list of ui states, and passes them to CategoryLevel1Content inside a Scaffold with a
 * top bar. CategoryLevel1Content splits the categories into an optional all-promo highlight, an
 * optional all-news highlight and the remaining list rows, and routes each click to the general
 * open callback or to the level-2 callback. The banner measures its own height after layout and
 * returns it as bottomSpacing, so the scrolling column ends with a spacer that keeps its last row
 * clear of the banner drawn at the bottom.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lanlevio.chronodrive.model.category.Category

@Composable
fun CategoryLevel1Screen(
    onBackRequested: () -> Unit,
    onSearchRequested: () -> Unit,
    onCartRequested: () -> Unit,
    onOpenCategoryRequested: (Category) -> Unit,
    onOpenLevel2CategoryRequested: (Category) -> Unit,
) {
    val viewModelFactory = currentViewModelFactory()
    // The initializer lambda runs only when the ViewModelStoreOwner holds no
    // CategoryLevel1ViewModel yet; later recompositions reuse the stored instance and its saved
    // state handle.
    val viewModel: CategoryLevel1ViewModel = viewModel {
        viewModelFactory.create(CategoryLevel1ViewModel::class.java, createSavedStateHandle())
    }
    val uiStates by viewModel.uiStates.collectAsStateWithLifecycle()
    // uiStates holds mixed types, and the first CategoryLevel1UiState is used. If none is present,
    // first() throws NoSuchElementException, which is rethrown as a plain Exception and ends
    // composition.
    val uiState = try {
        uiStates.filterIsInstance<CategoryLevel1UiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + CategoryLevel1UiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }
    // The same lookup runs for the banner state, and it fails the same way when no BannerUiState
    // is in the list.
    val bannerUiState = try {
        uiStates.filterIsInstance<BannerUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + BannerUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }
    // The density is captured here so that onGloballyPositioned can convert the banner's pixel
    // height into dp.
    val density = LocalDensity.current
    // Measured height of the monetization banner, reserved at the bottom of the scrolling content
    var bannerHeight by remember { mutableStateOf(0.dp) }

    // Only the scaffold's top padding is passed on; the bottom is covered by the content's own
    // padding and by bannerHeight.
    Scaffold(
        topBar = {
            TopBar(
                title = "",
                onBackRequested = onBackRequested,
                onSearchRequested = onSearchRequested,
                onCartRequested = onCartRequested,
            )
        },
    ) { paddingValues ->
        CategoryLevel1Content(
            titleLabel = uiState.categoryTitle,
            categories = uiState.categories,
            onOpenLevel2CategoryRequested = onOpenLevel2CategoryRequested,
            onOpenCategoryRequested = { category ->
                when {
                    // The viewmodel is notified for the three special kinds before navigation, and
                    // any other category only navigates. When a category matches several
                    // predicates, only the first matching branch runs, so all-promo is checked
                    // before promo.
                    category.isAllPromo() -> viewModel.onAllPromoCategoryClicked()
                    category.isPromo() -> viewModel.onPromoCategoryClicked()
                    category.isAllNews() -> viewModel.onAllNewsCategoryClicked()
                }

                onOpenCategoryRequested(category)
            },
            monetizationBanner = {
                MonetizationBannerComponent(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .onGloballyPositioned { coordinates ->
                            bannerHeight = with(density) { coordinates.size.height.toDp() }
                        },
                    uiState = bannerUiState,
                    handler = viewModel.bannerActions,
                )
            },
            bottomSpacing = bannerHeight,
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .background(color = ScreenBackgroundColor),
        )
    }
}

@Composable
fun CategoryLevel1Content(
    modifier: Modifier = Modifier,
    titleLabel: String,
    categories: List<Category>,
    onOpenLevel2CategoryRequested: (Category) -> Unit,
    onOpenCategoryRequested: (Category) -> Unit,
    monetizationBanner: @Composable BoxScope.() -> Unit,
    bottomSpacing: Dp,
) {
    val isTablet = booleanResource(id = 2131034120)
    val isLargeTablet = booleanResource(id = 2131034121)
    // when takes the first true branch, so 64 dp is used whenever isTablet is true, even if
    // isLargeTablet is also true; 96 dp applies only when isTablet is false and isLargeTablet is
    // true.
    val startPadding = when {
        isTablet -> 64.dp
        isLargeTablet -> 96.dp
        else -> 16.dp
    }
    // The end padding mirrors the start padding, so the rows keep the same inset on both sides.
    val endPadding = when {
        isTablet -> 64.dp
        isLargeTablet -> 96.dp
        else -> 16.dp
    }
    val allPromoCategory = categories.firstOrNull { category -> category.isAllPromo() }
    val allNewsCategory = categories.firstOrNull { category -> category.isAllNews() }
    // Example: [AllPromo, A, AllNews, B] shows both highlights and leaves the rows A, B. A second
    // all-promo or all-news entry is excluded here and is not picked by firstOrNull either, so it
    // is not rendered.
    val middleCategories = categories.filterNot { category ->
        category.isAllNews() || category.isAllPromo()
    }

    // isTraversalGroup lets the traversalIndex values below set the accessibility focus order
    // inside this box: the title at 1, the highlights at 2, and the rows from 3.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = 12.dp)
            .noRippleClickable {}
            .semantics { isTraversalGroup = true },
    ) {
        // The column is aligned to the top while monetizationBanner is called after it in the same
        // Box, so the banner draws over the bottom of the scrolling content.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(vertical = 16.dp),
        ) {
            LabelTitle(
                text = titleLabel,
                style = TypographyStyles.title1.copy(
                    fontSize = 24.sp,
                ),
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                    )
                    .semantics {
                        heading()
                        traversalIndex = 1f
                    },
            )

            Spacer(
                modifier = Modifier.height(32.dp),
            )

            // The highlight block receives only booleans. Its callbacks use the captured
            // categories and do nothing when the matching category is absent.
            CategoryLevel1ScreenHighlight(
                modifier = Modifier
                    .padding(
                        start = startPadding,
                        end = endPadding,
                    )
                    .semantics { traversalIndex = 2f },
                showPromo = allPromoCategory != null,
                showNews = allNewsCategory != null,
                onPromoRequested = {
                    allPromoCategory?.let(onOpenCategoryRequested)
                },
                onNewsRequested = {
                    allNewsCategory?.let(onOpenCategoryRequested)
                },
            )

            // The 8 dp gap is added only when at least one highlight exists.
            when {
                allPromoCategory == null && allNewsCategory == null -> {}

                else -> {
                    Spacer(
                        modifier = Modifier.height(8.dp),
                    )
                }
            }

            middleCategories.forEachIndexed { index, category ->
                CategoryItem(
                    modifier = Modifier
                        .padding(
                            start = startPadding,
                            end = endPadding,
                        )
                        .noRippleClickable {
                            // Promo rows open through onOpenCategoryRequested, which in the screen
                            // also notifies the viewmodel; every other row goes to the level-2
                            // callback.
                            when {
                                category.isPromo() -> onOpenCategoryRequested(category)
                                else -> onOpenLevel2CategoryRequested(category)
                            }
                        }
                        .semantics {
                            // Row indices start at 3 so that rows come after the title and the
                            // highlights; for example, the third row (index 2) gets 5.
                            traversalIndex = index + 3f
                        },
                    label = category.label,
                    hasNewArrival = category.isMarkedNew(),
                    hasOle = category.hasOle(),
                    hasPromo = category.hasPromo(),
                )

                // Dividers go only between rows. With three rows, dividers follow indices 0 and 1,
                // and with a single row none is drawn.
                when (index) {
                    middleCategories.lastIndex -> {}
                    else -> {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = DividerColor,
                        )
                    }
                }
            }

            // bottomSpacing is 0 dp until the banner is first measured. Setting bannerHeight then
            // recomposes the content with the reserved space.
            Spacer(
                modifier = Modifier.height(bottomSpacing),
            )
        }
        // Called in the BoxScope after the column, so the banner draws on top; its own modifier
        // aligns it to BottomCenter.
        monetizationBanner()
    }
}
