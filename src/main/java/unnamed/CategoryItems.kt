package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

/**
 * A shelf's row in the shelves lists: its label, marked when the shelf has new products, a
 * loyalty (OLE) offer or a promotion.
 */
@Composable
fun CategoryItem(
    modifier: Modifier,
    label: String,
    hasNewArrival: Boolean,
    hasOle: Boolean,
    hasPromo: Boolean,
) {
    CategoryLevel2Item(
        modifier = modifier,
        titleLabel = label,
        hasBadge = hasNewArrival || hasOle || hasPromo,
        hasChevron = false,
        isSelected = false,
    )
}

/** The last row of a shelf's sub-shelves: all the shelf's products. */
@Composable
fun CategoryItemAll(modifier: Modifier) {
    CategoryLevel2Item(
        modifier = modifier,
        titleLabel = stringResource(R.string.category_all_products),
        hasBadge = false,
        hasChevron = true,
        isSelected = false,
    )
}

/** The mark of the row being shown. */
@Composable
fun SelectedIndicator(modifier: Modifier) {
    Image(painter = painterResource(R.drawable.ic_check_selected), contentDescription = null, modifier = modifier.size(16.dp))
}

/** The mark of a row that opens a list. */
@Composable
fun ChevronIndicator(modifier: Modifier) {
    Image(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null, modifier = modifier.size(16.dp))
}

/** The dot of a row that has something new (new products, an offer). */
@Composable
fun BadgeIndicator(modifier: Modifier) {
    Box(modifier = modifier.size(8.dp).background(ThemeColors.highlight, CircleShape))
}
