/*
 * Lays out category tiles in a non-scrolling grid whose tile size and spacing depend on the device
 * class. HomepageCategories picks the sizes, estimates how many rows the categories need in order
 * to cap the grid height, and hands the items to buildCategoryGrid. That function resolves each
 * image link and wraps a HomepageCategoryCell in a click handler that calls onCategoryRequested.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import coil.compose.AsyncImage
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.Category
import kotlin.math.ceil
import kotlin.math.max

@Composable
internal fun HomepageCategories(
    modifier: Modifier = Modifier,
    categories: List<Category>,
    onCategoryRequested: (Category) -> Unit,
) {
    val context = LocalContext.current

    val isTablet = booleanResource(R.bool.is_tablet)
    val isLargeTablet = booleanResource(R.bool.is_large_tablet)

    // Tablet is tested before large tablet, so a device with both flags gets 144dp tiles and 16dp
    // spacing.
    val itemSize = when {
        isTablet -> 144.dp
        isLargeTablet -> 136.dp
        else -> 104.dp
    }

    val itemSpacing = when {
        isTablet -> 16.dp
        isLargeTablet -> 24.dp
        else -> 16.dp
    }

    val contentPadding = dimensionResource(R.dimen.homepagePadding)

    // Number of cells that fit in one row of the screen, at least one
    val itemsPerRow = max(
        1,
        (
            (LocalConfiguration.current.screenWidthDp - 2 * contentPadding.value) /
                (itemSize.value + itemSpacing.value)
            ).toInt(),
    )
    // Rows are rounded up so that a partly filled last row still counts; for example, 5 categories
    // at 2 per row give 3 rows.
    val rows = ceil(categories.size.toDouble() / itemsPerRow).toInt()
    // This is the height of all rows plus the gaps between them, plus 1dp. As an example, take a
    // 360dp screen with a 16dp homepagePadding: itemsPerRow is (360 - 32) / (104 + 16) = 2.73,
    // truncated to 2. Three phone rows then give 104*3 + 16*2 + 1 = 345dp.
    val gridHeight = itemSize * rows +
        itemSpacing.times(rows - 1) +
        1.dp

    // Scrolling is turned off, so every tile shows only if the height cap covers all rows. The
    // column count comes from GridCells.Adaptive, which fits as many columns of at least itemSize
    // as the width allows.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(
            itemSize,
        ),
        modifier = modifier
            .background(ThemeColors.surface())
            .heightIn(max = gridHeight)
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.homepagePadding)),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        userScrollEnabled = false,
    ) {
        buildCategoryGrid(
            categories = categories,
            onCategoryRequested = onCategoryRequested,
            itemWidth = itemSize,
            context = context,
            scope = this,
        )
    }
}

/**
 * Adds one grid item per category to the given LazyGridScope, so it must be called from inside the
 * grid's content lambda.
 */
private fun buildCategoryGrid(
    categories: List<Category>,
    onCategoryRequested: (Category) -> Unit,
    itemWidth: Dp,
    context: Context,
    scope: LazyGridScope,
) {
    scope.items(categories) { category ->
        val imageUrl = remember(category) {
            // The resolved link is remembered with the category as its key, so it is recomputed
            // only when the item's category changes.
            category.imageUrl().let { imageUrl ->
                ContentLinkResolver.resolve(
                    context,
                    imageUrl,
                    ImageCategory.CATEGORY,
                    contentType = "png",
                )
            }
        }
        HomepageCategoryCell(
            modifier = Modifier.noRippleClickable {
                onCategoryRequested(category)
            },
            imageUrl = imageUrl,
            titleLabel = category.label,
            width = itemWidth,
        )
    }
}

/**
 * Draws one square tile of side width with a rounded 1dp border and stacks an icon above a
 * centered label.
 */
@Composable
internal fun HomepageCategoryCell(
    modifier: Modifier = Modifier,
    imageUrl: String,
    titleLabel: String,
    width: Dp,
) {
    val isTablet = booleanResource(R.bool.is_tablet)
    val isLargeTablet = booleanResource(R.bool.is_large_tablet)

    val iconSize = if (isTablet || isLargeTablet) 48.dp else 40.dp

    val iconLabelSpacing = if (isTablet || isLargeTablet) {
        16.dp
    } else {
        8.dp
    }

    // Tablet-class devices use bodyTiny enlarged to 16sp, and other devices use bodyCompact at
    // 14sp.
    val labelTextStyle = if (isTablet || isLargeTablet) {
        TypographyStyles.bodyTiny.copy(
            fontSize = 16.sp,
        )
    } else {
        TypographyStyles.bodyCompact.copy(
            fontSize = 14.sp,
        )
    }

    Column(
        modifier = modifier
            .size(width)
            .border(1.dp, ThemeColors.border(), shape = RoundedCornerShape(8.dp))
            .semantics(mergeDescendants = false) {
                // Exposes the tile as a button to accessibility services without merging the image
                // and text semantics into it.
                role = Role.Button
            },
        verticalArrangement = Arrangement.spacedBy(
            iconLabelSpacing,
            alignment = Alignment.CenterVertically,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Coil shows the placeholder icon while the image loads and the error icon if it fails.
        // The image has no content description.
        AsyncImage(
            modifier = Modifier.size(iconSize),
            model = imageUrl,
            contentDescription = null,
            colorFilter = null,
            placeholder = painterResource(R.drawable.icon_placeholder),
            error = painterResource(R.drawable.icon_error),
        )

        // Long labels are cut to two lines with an ellipsis and inset 8dp from each side of the
        // tile.
        StyledText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            text = titleLabel,
            style = labelTextStyle,
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
