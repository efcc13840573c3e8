/*
 * Lays out the stacked header of a product list: an optional image banner and title, an optional
 * favorites row, then the filter rows and an optional divider. The content sits in two inner
 * columns, and each one reports its own measured height in pixels through its own callback. The
 * caller therefore learns the banner-plus-title height and the filters height separately. Which
 * parts appear depends on listContext, the hide/show flags and whether topFilters is empty.
 * Accessibility order is set with traversalIndex values inside traversal groups.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacet
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacetValue
import com.lanlevio.chronodrive.model.product_list.ListHeaderContent

/**
 * Top overlay which contains:
 *  - shop section title
 *  - filters and preferences
 */
@Composable
internal fun ProductListOverlay(
    modifier: Modifier = Modifier,
    listContext: LandingSection,
    title: String,
    content: ListHeaderContent?,
    titleIndex: Int,
    topFilters: List<FiltersPickerFacet>,
    bottomFilters: List<FiltersPickerFacet>,
    bottomIndex: Int,
    onFilterPageRequested: () -> Unit,
    onSelectedTopFilterRequested: (FiltersPickerFacetValue) -> Unit,
    onSelectedBottomFilterRequested: (FiltersPickerFacetValue) -> Unit,
    onFiltersAndPreferencesContainerHeightChanged: (heightPx: Int) -> Unit,
    onHeaderBannerHeightChanged: (heightPx: Int) -> Unit,
    showDivider: Boolean,
    onFavoritesRequested: () -> Unit,
    onShoppingListsRequested: () -> Unit,
    hideFilters: Boolean,
    hideFavoritesHeader: Boolean,
    showFavoritesButton: Boolean,
    onDismissRequested: (() -> Unit)? = null
) {
    // Screen-size flags read from boolean resources: isXLarge chooses the banner image URL and the
    // favorites row height, and isLarge or isMedium caps the favorites row width.
    val isXLarge = booleanResource(2131034123)
    val isMedium = booleanResource(2131034122)
    val isLarge = booleanResource(2131034121)
    val density: Density = LocalDensity.current

    // The outer column is a traversal group, so the banner column (index 1) is read before the
    // filters column (index 3).
    Column(
        modifier = modifier
            .background(OverlayBackgroundColor)
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header banner
        val bannerModifier = Modifier
            .onSizeChanged(onSizeChanged = { intSize: IntSize ->
                with(density) {
                    // The height comes straight from IntSize in pixels, not dp, and is reported on
                    // every size change of the banner column, including the title and favorites
                    // row inside it.
                    onHeaderBannerHeightChanged.invoke(intSize.height)
                }
            })
            .semantics(mergeDescendants = true) {
                traversalIndex = 1f
                isTraversalGroup = true
            }

        Column(
            modifier = bannerModifier,
        ) {
            // Only the shop section gets the image banner and its 12dp gap; other sections start
            // directly with the title.
            if (listContext == LandingSection.ShopSection) {
                // The banner is hidden from accessibility. With a null content every field is
                // null, and the foreground colour falls back to DefaultBannerForegroundColor.
                ProductListHeaderBanner(
                    modifier = Modifier.semantics { hideFromAccessibility() },
                    url = content?.url(isXLarge),
                    imageDescription = content?.headerTitle,
                    backgroundDescription = content?.mainTitle,
                    titleContent = content?.footerText,
                    foregroundColor = content?.bannerForegroundColor
                        ?: DefaultBannerForegroundColor,
                )

                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )
            }

            // Title
            val titleModifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
                .then(
                    if (onDismissRequested != null) {
                        // The title is clickable, without ripple, only when a dismiss callback is
                        // supplied; otherwise the plain Modifier leaves the chain unchanged.
                        Modifier.noRippleClickable { onDismissRequested() }
                    } else {
                        Modifier
                    }
                )
                .semantics {
                    traversalIndex = 1f
                    // Marks the title as a heading, so screen readers can jump to it.
                    heading()
                }
            // The count shown next to the title is titleIndex.
            ProductListTitle(
                modifier = titleModifier,
                title = title,
                count = titleIndex
            )

            // The favorites row needs both hideFavoritesHeader false and a FavoriteSection
            // context; for other sections the as? cast gives null and the let block is skipped.
            if (!hideFavoritesHeader) {
                // Header for favorites pages
                (listContext as? LandingSection.FavoriteSection)?.let {
                    // Row height is 80dp on extra-large screens and 64dp otherwise, with the
                    // 48dp-high content centred vertically inside it.
                    val favoriteSectionPadding =
                        if (isXLarge) {
                            80.dp
                        } else {
                            64.dp
                        }
                    Box(
                        modifier = Modifier
                            .height(favoriteSectionPadding)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        FavoriteSectionContent(
                            modifier = Modifier
                                .height(height = 48.dp)
                                .addIf(condition = isLarge || isMedium) {
                                    // The block extends the chain it receives with a 360dp maximum
                                    // width, under the condition isLarge || isMedium. Padding and
                                    // fillMaxWidth follow it, so the row fills up to that cap.
                                    this@addIf
                                        .widthIn(max = 360.dp)
                                }
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .semantics { traversalIndex = 2f },
                            showFavoritesButton = showFavoritesButton,
                            onFavoritesRequested = onFavoritesRequested,
                            onShoppingListsRequested = onShoppingListsRequested
                        )
                    }
                }
            }
        }

        // Filters and preferences
        val filtersContainerModifier = Modifier
            .onSizeChanged(onSizeChanged = { intSize: IntSize ->
                with(density) {
                    // This height covers only the filter rows and the divider, kept separate from
                    // the banner height reported above.
                    onFiltersAndPreferencesContainerHeightChanged.invoke(intSize.height)
                }
            })
            .semantics {
                traversalIndex = 3f
                isTraversalGroup = true
            }

        Column(
            modifier = filtersContainerModifier,
        ) {
            // hideFilters removes both filter rows, but the divider below still follows
            // showDivider alone.
            if (!hideFilters) {
                // With no top filters, a 12dp spacer keeps a gap above the bottom filters instead
                // of the fixed-height top row.
                if (topFilters.isNotEmpty()) {
                    ProductListTopFilters(
                        modifier = Modifier.height(dimensionResource(2131165470)),
                        contentPaddingValues = PaddingValues(
                            horizontal = 16.dp,
                            vertical = 12.dp
                        ),
                        facets = topFilters,
                        onSelectedFilterRequested = onSelectedTopFilterRequested
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .height(12.dp)
                    )
                }

                // The bottom filter row is drawn whenever filters are not hidden, even for an
                // empty bottomFilters list; bottomIndex marks the selected entry.
                BottomFilters(
                    modifier = Modifier.height(dimensionResource(2131165471)),
                    filters = bottomFilters,
                    selectedFilterIndex = bottomIndex,
                    onFilterPageRequested = onFilterPageRequested,
                    onSelectedFilterRequested = onSelectedBottomFilterRequested,
                )
            }

            // The divider sits inside the filters column, so when shown it adds to the filters
            // height reported through the size callback.
            if (showDivider) {
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = DividerColor
                )
            }
        }
    }
}
