/*
 * Draws an empty shopping list screen. ShoppingListEmptyCell shows the list name, an empty-list
 * message, an illustration loaded by AsyncImage from cmsImageUrl's result, and a resume button. It
 * then passes the isTablet resource flag to DescriptionContent. That flag picks between a centred
 * card on the page background and a divider followed by a plain padded column. Both variants show
 * the same heading and call DescriptionItems for three ItemDescription entries. Nothing is kept
 * between calls; each choice is read from resources on every composition.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R

@Composable
private fun DescriptionContent(enabled: Boolean) {
    // enabled is the isTablet value from ShoppingListEmptyCell. True gives the card layout; false
    // gives the divider layout, which has no page background or fixed width.
    if (enabled) {
        // The width depends on a second resource, isLandscape: 598 dp when true, otherwise 518 dp.
        // It applies only to the card, not to the surrounding column.
        val cardWidth = if (booleanResource(R.bool.isLandscape)) 598.dp else 518.dp
        Column(
            modifier = Modifier.fillMaxWidth().background(ThemeColors.pageBackground()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(40.dp))
            AppText(
                text = stringResource(R.string.shopping_list_description_empty_list),
                style = heading4,
                textAlign = TextAlign.Center,
                color = ThemeColors.textPrimary(),
            )
            Spacer(Modifier.height(16.dp))
            // background comes before padding in the chain, so the 20 dp padding lies inside the
            // rounded 16 dp surface rather than around it.
            Box(
                modifier = Modifier
                    .width(cardWidth)
                    .wrapContentSize()
                    .background(ThemeColors.surface(), RoundedCornerShape(16.dp))
                    .padding(20.dp),
            ) {
                Column {
                    DescriptionItems()
                }
            }
            Spacer(Modifier.height(40.dp))
        }
    } else {
        // A fixed 30 dp gap and a full-width 1 dp divider separate this variant from the resume
        // button above it.
        Spacer(Modifier.height(30.dp))
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = ThemeColors.dividerColor())
        // This column sets no horizontalAlignment, so its children start at the left edge, inset
        // only by the 20 dp padding.
        Column(modifier = Modifier.padding(20.dp)) {
            AppText(
                text = stringResource(R.string.shopping_list_description_empty_list),
                style = heading4,
                textAlign = TextAlign.Center,
                color = ThemeColors.textPrimary(),
            )
            Spacer(Modifier.height(16.dp))
            DescriptionItems()
        }
    }
}

/**
 * The items are separated by 16 spacers, in the order description 2, then 1, then 3; each is a
 * 50x50 image, an 8 gap, then text that fills the remaining width (the favourites' ItemDescription).
 */
@Composable
private fun DescriptionItems() {
    // These URLs go straight to ItemDescription; unlike the illustration in ShoppingListEmptyCell,
    // they are not passed through cmsImageUrl.
    ItemDescription(
        "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltd35aa696e3b731d4/highlight-list-1",
        R.string.shopping_list_item_description_2,
    )
    Spacer(Modifier.height(16.dp))
    ItemDescription(
        "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt8ffabc582d33ea9b/highlight-wallet-3",
        R.string.shopping_list_item_description_1,
    )
    Spacer(Modifier.height(16.dp))
    ItemDescription(
        "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/bltf726c4f388157381/highlight-favorites-3",
        R.string.shopping_list_item_description_3,
    )
}

/**
 * Builds the list name, a message, an illustration, and a button that calls
 * onResumeShoppingRequested. DescriptionContent follows them.
 */
@Composable
fun ShoppingListEmptyCell(
    modifier: Modifier = Modifier,
    shoppingListName: String,
    onResumeShoppingRequested: () -> Unit,
) {
    // isTablet is read here only to become DescriptionContent's enabled flag; the top section
    // looks the same on every device.
    val wideLayout = booleanResource(R.bool.isTablet)
    // The caller's modifier comes first, then the surface background, which shows behind any part
    // DescriptionContent does not paint itself. In the enabled branch, its column paints
    // pageBackground over it.
    Column(modifier = modifier.background(ThemeColors.surface())) {
        Column(modifier = Modifier.padding(20.dp)) {
            // Only the title is centred; every other child starts the column.
            AppText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = shoppingListName,
                style = title1,
            )
            Spacer(Modifier.height(20.dp))
            AppText(
                text = stringResource(R.string.shopping_list_empty_message),
                style = bodyMedium,
                textAlign = TextAlign.Start,
            )
            Spacer(Modifier.height(12.dp))
            // contentDescription is null, so accessibility services treat the image as decorative.
            // Its size is fixed at 244 by 260 dp whatever the loaded image's own dimensions.
            AsyncImage(
                model = cmsImageUrl("https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blta6b8f83db96fe4b0/empty-list"),
                contentDescription = null,
                modifier = Modifier.size(244.dp, 260.dp),
            )
            // The button follows the image with no spacer, and onClick receives
            // onResumeShoppingRequested unchanged.
            Button(
                text = stringResource(R.string.shopping_list_empty_resume_shopping),
                onClick = onResumeShoppingRequested,
            )
        }
        // Outside the padded inner column, so DescriptionContent sits directly in the outer column.
        DescriptionContent(wideLayout)
    }
}
