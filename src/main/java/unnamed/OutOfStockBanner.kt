/*
 * Draws a single rounded row for an out-of-stock product: a small coloured dot, a one-line label
 * and, only in the full layout, a button that requests a replacement product. Setting isCompact
 * shrinks the padding and hides the button. A null model still renders, showing an empty label and
 * the blue dot.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock.OutOfStockBannerUiModel
import com.lanlevio.chronodrive.compose.ui.product_list.models.out_of_stock.OutOfStockType

@Composable
fun OutOfStockBanner(
    modifier: Modifier = Modifier,
    model: OutOfStockBannerUiModel?,
    isCompact: Boolean = false,
    onReplacementProductRequested: () -> Unit
) {
    Row(
        modifier = modifier
            .addIf(
                condition = isCompact.not()
            ) {
                // This padding comes before background(), so it acts as an outer margin outside
                // the rounded fill. Compact banners get no margin.
                padding(8.dp)
            }
            .fillMaxWidth()
            .background(ThemeColors.backgroundColor, RoundedCornerShape(8.dp))
            .padding(
                start = if (isCompact) 6.dp else 16.dp,
                top = if (isCompact) 2.dp else 10.dp,
                end = 4.dp,
                bottom = if (isCompact) 2.dp else 10.dp
            )
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot uses noStockBannerColor only for NO_STOCK; every other type, and a null model,
        // gets blue_250. RoundedCornerShape(50) means 50 percent, which makes the dot a circle.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(
                    if (model?.outOfStockTypeToShow == OutOfStockType.NO_STOCK) noStockBannerColor else blue_250,
                    RoundedCornerShape(50)
                )
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The label prefers the literal noStockLabel, then the string resource, then an empty
        // string. weight(1f) lets it fill the remaining width so the button stays at the end, and
        // compact mode lifts it by 2.dp.
        AppText(
            text = model?.noStockLabel
                ?: model?.noStockLabelResource?.let { stringResource(it) }
                ?: "",
            modifier = Modifier
                .weight(1f)
                .then(
                    if (isCompact) Modifier.offset(y = (-2).dp) else Modifier
                ),
            style = TypographyStyles.subtitle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The comparison with true hides the button for a null model or a null flag. Compact mode
        // hides it regardless.
        if (model?.shouldShowReplacementProductButton == true && !isCompact) {
            Spacer(modifier = Modifier.width(8.dp))
            AppButton(
                modifier = Modifier
                    .height(32.dp)
                ,
                text = stringResource(id = R.string.product_list_select_replacement_product),
                onClick = {
                    onReplacementProductRequested()
                },
                contentPadding = PaddingValues(
                    horizontal = 8.dp,
                    vertical = 6.dp
                )
            )
        }
    }
}
