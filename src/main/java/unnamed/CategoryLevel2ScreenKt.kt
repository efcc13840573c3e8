/*
 * Builds the second-level category screen. CategoryLevel2Screen gets a CategoryListViewModel,
 * picks the category state and the banner state out of its combined state list, and passes them to
 * CategoryLevel2Content. That content lays out a scrollable title, one row per category and a
 * closing all-products row. A monetization banner is drawn over the bottom of the list, and its
 * measured height comes back through remembered state to size a trailing spacer. Taps update the
 * view model and also call the caller's navigation callbacks.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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

/**
 * Stateless layout: everything it shows comes from parameters, and taps are reported only through
 * the two callbacks. bannerHeight must track the real height of the banner slot, or the last rows
 * stay hidden under it.
 */
@Composable
fun CategoryLevel2Content(modifier : Modifier = Modifier, titleLabel : String, categories               : List<Category>, onOpenLevel3CategoryRequested                                                          : (category: Category) -> Unit, onOpenAllProductRequested                                                                                               : () -> Unit, monetizationBanner : @Composable BoxScope.() -> Unit, bannerHeight               : Dp) {
    // Two boolean resources choose the side padding of category rows. The medium check runs first,
    // so if both are true the rows get 64dp. If neither is true they get 16dp. The title always
    // keeps 16dp.
    val useMediumPadding = booleanResource(id = 2131034120)
    val useLargePadding = booleanResource(id = 2131034121)
    val startPadding: Dp
    val endPadding: Dp
    if (useMediumPadding) {
        startPadding = 64.dp
        endPadding = 64.dp
    } else if (useLargePadding) {
        startPadding = 96.dp
        endPadding = 96.dp
    } else {
        startPadding = 16.dp
        endPadding = 16.dp
    }
    Box(modifier = modifier
        .fillMaxSize()
        .noRippleClickable(onClick = { })
        .semantics {
            isTraversalGroup = true
        }) {
        Column(modifier = Modifier
            .verticalScroll(state = rememberScrollState())
            .fillMaxWidth()
            .padding(vertical = 16.dp), verticalArrangement = Arrangement.Top) {
            AppText(text = titleLabel, style = TitleTextStyle.copy(lineHeight = 24.sp), modifier = Modifier
                .padding(horizontal = 16.dp)
                .semantics {
                    heading()
                    traversalIndex = 1.0f
                })
            Spacer(modifier = Modifier.height(16.dp))
            // Traversal indexes put the title first (1), then the categories in list order (index
            // + 2). With three categories the rows get 2, 3 and 4.
            categories.forEachIndexed { index ,          categoryL2 ->
                CategoryItem(modifier = Modifier
                    .padding(start = startPadding, end = endPadding)
                    .noRippleClickable(onClick = { onOpenLevel3CategoryRequested(categoryL2) })
                    .semantics {
                        traversalIndex =
                            index.plus(2.0f)
                    }, label = categoryL2.label, hasNewArrival = categoryL2.isMarkedNew(), hasOle = categoryL2.hasOle(), hasPromo = categoryL2.hasPromo())
                HorizontalDivider(thickness = 1.dp, color = DividerColor)
            }
            // The all-products row comes after every category row. With three categories it gets
            // size + 3 = 6, which is above the last row's 4.
            CategoryItemAll(modifier = Modifier
                .padding(start = startPadding, end = endPadding)
                .noRippleClickable(onClick = { onOpenAllProductRequested() })
                .semantics { traversalIndex = ((categories.size.plus(3.0f))) })
            // Leaves room for the banner drawn over the bottom of the list
            Spacer(modifier = Modifier.height(bannerHeight))
        }
        // Called last inside the Box, so the banner sits on top of the scrolling column rather
        // than taking space in it.
        monetizationBanner(this)
    }
}

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun CategoryLevel2Screen(onBackRequested : () -> Unit, onSearchRequested : () -> Unit, onCartRequested : () -> Unit, onOpenAllProductRequested : (category : Category) -> Unit, onOpenLevel3CategoryRequested : (category : Category) -> Unit) {
    val viewModelFactory = currentViewModelFactory()
    // The lifecycle library runs this initializer only when no CategoryListViewModel exists yet
    // for the current owner, so the factory and saved state handle are used once.
    val categoryViewModel: CategoryListViewModel = viewModel {
        viewModelFactory.create(CategoryListViewModel::class.java, createSavedStateHandle())
    }

    val getCategoryUiState by
    categoryViewModel.combinedItems.collectAsStateWithLifecycle()
    // Each UI state is found by its type in the combined list. If none matches, the empty search's
    // NoSuchElementException is rethrown as a plain Exception that names the missing type.
    val categoryUiState: CategoryLevel2UiState = try {
        getCategoryUiState.filterIsInstance<CategoryLevel2UiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception("There is no uiState matching type " + CategoryLevel2UiState::class.simpleName + ", please check your usage of CombinedStateFlowBuilder")
    }
    val bannerUiState: BannerUiState = try {
        getCategoryUiState.filterIsInstance<BannerUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception("There is no uiState matching type " + BannerUiState::class.simpleName + ", please check your usage of CombinedStateFlowBuilder")
    }
    val density = LocalDensity.current
    // Starts at 0dp, so the first frame reserves no space under the list. The banner's
    // onGloballyPositioned updates it in pixels converted to dp; for example, 150px at density 2.5
    // gives 60dp.
    var bannerHeight by remember { mutableStateOf(value = 0.dp) }
    // Only the top inner padding is applied, so content starts below the top bar. A level-3 tap
    // updates the view model before calling the caller. The all-products tap does nothing when
    // currentCategory is null. Otherwise it calls the caller, then navigateToCategory, then
    // reloadCurrentCategory.
    Scaffold(
        topBar = { TopBar(title = "", onBackRequested = onBackRequested, onSearchRequested = onSearchRequested, onCartRequested = onCartRequested) }) { innerPadding ->
        CategoryLevel2Content(modifier = Modifier
            .padding(top = innerPadding.calculateTopPadding())
            .background(color = ScreenBackgroundColor), titleLabel = categoryUiState.categoryTitle, categories =         categoryUiState.categories, onOpenLevel3CategoryRequested =         { categoryViewModel.navigateToCategory(it); onOpenLevel3CategoryRequested(it)}, onOpenAllProductRequested = { categoryUiState.currentCategory?.let { onOpenAllProductRequested(it); categoryViewModel.navigateToCategory(it);  categoryViewModel.reloadCurrentCategory()} }, monetizationBanner =         {
            MonetizationBannerComponent(modifier = Modifier.align(Alignment.BottomCenter).onGloballyPositioned { coordinates ->
                bannerHeight = with(density) { coordinates.size.height.toDp() }
            }, uiState = bannerUiState, handler = categoryViewModel.pageTracker)
        }, bannerHeight =         bannerHeight)
    }
}
