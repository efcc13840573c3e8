package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacet
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacetValue

/** The background of the product list's header. */
val OverlayBackgroundColor = ThemeColors.background

/** The text colour of a shop's header picture when the CMS gives none. */
val DefaultBannerForegroundColor = ThemeColors.white

/** The product list's bar: close (or back), the title once the list is scrolled, search and cart. */
@Composable
fun ProductListTopBar(
    modifier: Modifier,
    title: String,
    onCloseRequested: () -> Unit,
    onSearchRequested: () -> Unit,
    onCartRequested: () -> Unit,
) {
    Box(modifier = modifier) {
        TopBar(
            title = title,
            onSearchRequested = onSearchRequested,
            onCartRequested = onCartRequested,
            onBackRequested = onCloseRequested,
        )
    }
}

/** The favourites tab's bar: the title once the list is scrolled, search and cart. */
@Composable
fun FavoritesTopBar(
    modifier: Modifier,
    title: String,
    onSearchRequested: () -> Unit,
    onCartRequested: () -> Unit,
) {
    Box(modifier = modifier) {
        TopBar(title = title, onSearchRequested = onSearchRequested, onCartRequested = onCartRequested)
    }
}

/** A shop's page bar, over its header picture: close and cart. */
@Composable
fun ShopHeaderBar(
    modifier: Modifier,
    backgroundColor: Color,
    onCloseClick: () -> Unit,
    onCartClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .height(56.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BarIcon(R.drawable.ic_close, stringResource(R.string.close), onCloseClick)
        Spacer(Modifier.weight(1f))
        BarIcon(R.drawable.ic_cart, stringResource(R.string.common_cart), onCartClick)
    }
}

/** A shop's page bar once its header has scrolled away: close, the shop's title and cart. */
@Composable
fun ShopTitleBar(
    modifier: Modifier,
    title: String,
    onCloseClick: () -> Unit,
    onCartClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.background)
            .height(56.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BarIcon(R.drawable.ic_close, stringResource(R.string.close), onCloseClick)
        AppText(
            text = title,
            style = TypographyStyles.title2,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        BarIcon(R.drawable.ic_cart, stringResource(R.string.common_cart), onCartClick)
    }
}

@Composable
private fun BarIcon(iconRes: Int, description: String, onClick: () -> Unit) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = description,
        modifier = Modifier
            .size(40.dp)
            .clickable(onClick = onClick)
            .padding(8.dp),
    )
}

/** The button adding a whole shopping list to the cart; a progress wheel replaces its icon while it works. */
@Composable
fun AddAllToCartButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    iconSize: Dp,
    isEnabled: Boolean,
    iconRes: Int,
    isLoading: Boolean,
) {
    Row(
        modifier = modifier
            .height(48.dp)
            .background(if (isEnabled) ThemeColors.primary else ThemeColors.disabledBackground, RoundedCornerShape(24.dp))
            .clickable(enabled = isEnabled && !isLoading, onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(iconSize), color = ThemeColors.white)
        } else {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(iconSize))
        }
        Spacer(Modifier.size(8.dp))
        AppText(text = text, style = LabelTextStyle, color = ThemeColors.white)
    }
}

/** A shop's header picture with its texts. */
@Composable
fun ProductListHeaderBanner(
    modifier: Modifier,
    url: String?,
    imageDescription: String?,
    backgroundDescription: String?,
    titleContent: String?,
    foregroundColor: Color,
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // A list without header image (no CMS header) draws none: an image without a source has no
        // size, and would take the whole height the list's overlay allows.
        if (url != null) AsyncImage(
            model = url,
            contentDescription = imageDescription ?: backgroundDescription,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth(),
        )
        if (!titleContent.isNullOrEmpty()) {
            AppText(
                text = titleContent,
                style = TypographyStyles.title2,
                color = foregroundColor,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp),
            )
        }
    }
}

/**
 * The row under the list's title: the filters button (with the number of filters applied) that
 * opens the filters picker, then the filters' values as chips.
 */
@Composable
fun BottomFilters(
    modifier: Modifier,
    filters: List<FiltersPickerFacet>,
    selectedFilterIndex: Int,
    onFilterPageRequested: () -> Unit,
    onSelectedFilterRequested: (FiltersPickerFacetValue) -> Unit,
) {
    val filtersLabel = if (selectedFilterIndex > 0) {
        stringResource(R.string.product_list_filters_count, selectedFilterIndex)
    } else {
        stringResource(R.string.product_list_filters)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .border(1.dp, ThemeColors.primary, RoundedCornerShape(50.dp))
                .clickable(onClick = onFilterPageRequested)
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .semantics { contentDescription = filtersLabel },
        ) {
            AppText(text = filtersLabel, style = LabelTextStyle, color = ThemeColors.primary)
        }
        filters.flatMap { it.values }.sortedBy { !it.isSelected }.forEach { value ->
            ProductListFilterItem(
                modifier = Modifier.clickable { onSelectedFilterRequested(value) },
                value = value,
            )
        }
    }
}

/** The favourites tab's switch between the favourite products and the shopping lists. */
@Composable
fun FavoriteSectionContent(
    modifier: Modifier,
    showFavoritesButton: Boolean,
    onFavoritesRequested: () -> Unit,
    onShoppingListsRequested: () -> Unit,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionChoice(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.favorites_products),
            isSelected = showFavoritesButton,
            onClick = onFavoritesRequested,
        )
        SectionChoice(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.favorites_shopping_lists),
            isSelected = !showFavoritesButton,
            onClick = onShoppingListsRequested,
        )
    }
}

@Composable
private fun SectionChoice(modifier: Modifier, text: String, isSelected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .height(48.dp)
            .background(if (isSelected) ThemeColors.primary else ThemeColors.surface, RoundedCornerShape(24.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        AppText(text = text, style = LabelTextStyle, color = if (isSelected) ThemeColors.white else ThemeColors.primary)
    }
}

/** The last tile of a products carousel: see all the products. */
@Composable
fun SeeAllTile(modifier: Modifier, onSeeAllTileSelected: () -> Unit) {
    Box(
        modifier = modifier
            .border(1.dp, ThemeColors.cardBorder, RoundedCornerShape(8.dp))
            .clickable(onClick = onSeeAllTileSelected)
            .padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        AppText(text = stringResource(2132018062), style = LabelTextStyle, color = ThemeColors.primary)
    }
}

/** The place of a product card in a grid while the list loads. */
@Composable
fun ProductGridItemSkeleton(modifier: Modifier) {
    Box(
        modifier = modifier
            .padding(8.dp)
            .height(240.dp)
            .clip(RoundedCornerShape(8.dp))
            .shimmer(),
    )
}

/** The place of a product row while the list loads: its picture and two lines of text. */
@Composable
fun ProductListItemSkeleton() {
    Row(modifier = Modifier.fillMaxWidth().padding(20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Box(Modifier.size(100.dp).clip(RoundedCornerShape(8.dp)).shimmer())
        androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.fillMaxWidth().height(16.dp).clip(RoundedCornerShape(4.dp)).shimmer())
            Box(Modifier.fillMaxWidth(0.6f).height(16.dp).clip(RoundedCornerShape(4.dp)).shimmer())
        }
    }
}
