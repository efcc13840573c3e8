/*
 * Shows the top-level category screen, which reads its ViewModel's uiState and draws a full-screen
 * loader while the category list is empty. Otherwise a Scaffold holds a top bar and a scrolling
 * column with a stories carousel followed by one row per category. Story clicks and story
 * visibility go to the ViewModel's tracking methods first, and clicks are then passed to the
 * caller. Category clicks go straight to the caller. Paddings come from two boolean resources, and
 * traversal indices make screen readers reach the carousel before the rows.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.category.Category

@Composable
fun CategoryLevel0Screen(
    onCartRequested: () -> Unit,
    onSearchRequested: () -> Unit,
    onStoryClickRequested: (CmsStoryBlock) -> Unit,
    onLevel1CategoryClickRequested: (Category) -> Unit,
) {
    val viewModelFactory = currentViewModelFactory()
    val viewModel =
        viewModel<CategoryLevel0ViewModel> {
            // The initializer runs only when no CategoryLevel0ViewModel is stored yet in the
            // current ViewModel scope, so the factory and the saved state handle are used once per
            // instance.
            viewModelFactory.create(CategoryLevel0ViewModel::class.java, createSavedStateHandle())
        }

    // Collection follows the lifecycle and pauses while the screen is below the started state.
    // Each new uiState value recomposes this function.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val categories = uiState.categories
    val stories = uiState.stories

    // The loader stands in until the categories are in; the stories are shown once they come.
    if (categories.isEmpty()) {
        // Any empty category list shows the loader, even if stories have already arrived.
        ProductLoader(Modifier.fillMaxSize())
    } else {
        // Only the top value of the Scaffold's innerPadding is applied to the content; its bottom
        // and side padding are not used.
        Scaffold(
            topBar = {
                Column {
                    TopBar(
                        title = "",
                        onCartRequested = onCartRequested,
                        onSearchRequested = onSearchRequested,
                    )
                    HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, DividerColor)
                }
            },
            content = { innerPadding ->
                CategoryLevel0ScreenContent(
                    modifier =
                        Modifier
                            .padding(top = innerPadding.calculateTopPadding())
                            .background(ScreenBackgroundColor),
                    categories = categories,
                    stories = stories,
                    onLevel1CategoryClickRequested = onLevel1CategoryClickRequested,
                    onStoryClickRequested = { storyBlock: CmsStoryBlock, index: Int ->
                        viewModel.trackStoryClicked(storyBlock, index)
                        onStoryClickRequested(storyBlock)
                    },
                    onStoryVisible = { storyBlock: CmsStoryBlock, index: Int ->
                        viewModel.trackStoryImpression(storyBlock, index)
                    },
                )
            },
        )
    }
}

@Composable
fun CategoryLevel0ScreenContent(
    modifier: Modifier = Modifier,
    categories: List<Category>,
    stories: List<CmsStoryBlock>,
    onLevel1CategoryClickRequested: (Category) -> Unit,
    onStoryClickRequested: (CmsStoryBlock, Int) -> Unit,
    onStoryVisible: (CmsStoryBlock, Int) -> Unit,
) {
    // Used to resolve each category image URL through ContentLinkResolver.resolve.
    val context: Context = LocalContext.current
    // If both flags are true, the compact branch wins because the when below tests it first.
    val isCompact = booleanResource(2131034120)
    val isExpanded = booleanResource(2131034121)

    // Each branch of the when must assign both of these read-only locals before use, as Kotlin
    // requires.
    val horizontalContentPadding: Dp
    val verticalContentSpacing: Dp

    when {
        isCompact -> {
            horizontalContentPadding = 48.dp
            verticalContentSpacing = 64.dp
        }

        isExpanded -> {
            horizontalContentPadding = 80.dp
            verticalContentSpacing = 96.dp
        }

        else -> {
            // Neither flag is set, so rows get no start padding and 16.dp end padding.
            horizontalContentPadding = 0.dp
            verticalContentSpacing = 16.dp
        }
    }
    // The caller's modifier comes first, so the Scaffold top padding and background sit outside
    // the scroll. The 16.dp vertical padding follows verticalScroll, so it scrolls with the
    // content.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp)
                .semantics { isTraversalGroup = true }
    ) {
        // A traversal index of 1 puts the carousel ahead of every category row, and those rows
        // start at 2. The carousel also receives an empty stories list until stories load.
        StoriesCarousel(
            modifier = Modifier.semantics { traversalIndex = 1.0f },
            stories = stories,
            onStoryClickRequested = onStoryClickRequested,
            onStoryVisible = onStoryVisible,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // A divider is drawn before each row, so n categories give n dividers, with the first
        // directly under the spacer.
        categories.forEachIndexed { index: Int, category: Category ->
            HorizontalDivider(Modifier.fillMaxWidth(), 1.dp, DividerColor)

            // Start padding is horizontalContentPadding and end padding is verticalContentSpacing,
            // for example 48.dp and 64.dp when compact. The row at index 0 gets traversal index
            // 2.0 and index 3 gets 5.0, which keeps list order for screen readers.
            CategoryLevel1Item(
                modifier =
                    Modifier
                        .padding(
                            start = horizontalContentPadding,
                            end = verticalContentSpacing,
                        )
                        .clickable { onLevel1CategoryClickRequested(category) }
                        .semantics { traversalIndex = index + 2.0f },
                imageUrl =
                    ContentLinkResolver.resolve(
                        context,
                        category.imageUrl(),
                        EligibilityResultSource.CATEGORY,
                        format = "png",
                    ),
                titleLabel = category.label,
                showDivider = category.isMarkedNew(),
            )
        }
    }
}
