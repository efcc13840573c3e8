/*
 * Draws a store details header: a cropped image backdrop with a translucent overlay, a close icon
 * in the top end corner, and a bottom-centred column with a label, the store name and an optional
 * change-store button. StoreDetailsHeader gives StoreDetailsHeaderBackground a fixed 272dp height
 * and lays the icon and column over it inside one Box. Nothing is remembered between
 * recompositions, and the two callbacks run only when their controls are clicked.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.common.Ratio

@Composable
fun StoreDetailsHeader(
    modifier: Modifier, imageUrl: String, storeName: String, showChangeButton: Boolean, onCloseRequested: () -> Unit, onChangeStoreRequested: () -> Unit
) {
    // Box draws its children in declaration order, so the close icon and the column, declared
    // after the background, paint on top of the image.
    Box(modifier = modifier) {
        StoreDetailsHeaderBackground(Modifier.height(272.dp), imageUrl)
        val closeButtonSize = 48f
        val closePadding: Float = 16f
        // Padding comes after size, so it shrinks the content inside the 48dp box: the icon gets
        // 48 − 16 = 32dp on each axis and sits 16dp in from the top and end. The clickable
        // modifier follows the padding, so only that inner 32dp area reacts to taps.
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.cd_global_close),
            modifier = Modifier.align(Alignment.TopEnd)
                .size(closeButtonSize.dp)
                .padding(top = closePadding.dp, end = closePadding.dp)
                .noRippleClickable(onCloseRequested),
            colorFilter = ColorFilter.tint(ThemeColors.contentColor),
        )
        // The column is aligned to the Box's bottom edge, so its text rests on the lower part of
        // the 272dp background rather than under the close icon.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LabelTitle(
                text = stringResource(R.string.store_details_change_store_label),
                style = label,
                color = ThemeColors.contentColor,
            )
            Spacer(Modifier.height(8.dp))
            LabelTitle(
                text = storeName,
                style = TypographyStyles.heading2.copy(fontSize = 26.sp),
                textAlign = TextAlign.Center,
                color = ThemeColors.contentColor,
            )
            val spacing = 32f
            Spacer(Modifier.height(spacing.dp))
            // When the button is hidden, nothing in this header can call onChangeStoreRequested.
            if (showChangeButton) {
                SecondaryButton(
                    text = stringResource(R.string.store_details_change_store_button_label),
                    onClick = onChangeStoreRequested,
                    contentColor = ThemeColors.contentColor,
                    containerColor = ThemeColors.backgroundColor,
                    trailingIconRes = R.drawable.ic_chevron_right,
                    trailingIconSize = 24.dp,
                    contentPadding = PaddingValues(12.dp),
                )
            } else {
                // Reserves the space of the change button while it is hidden
                Spacer(Modifier.height(closeButtonSize.dp))
            }
            // This spacer matches the one above the button, so the button slot gets 32dp of space
            // on each side.
            Spacer(Modifier.height(spacing.dp))
        }
    }
}

@Composable
fun StoreDetailsHeaderBackground(
    modifier: Modifier,
    imageUrl: String,
) {
    Box(modifier = modifier) {
        LoadImage(
            modifier = Modifier.fillMaxSize(),
            model = imageUrl,
            contentScale = ContentScale.Crop,
            ratio = Ratio(360, 272),
        )
        // Translucent overlay drawn above the image
        Box(Modifier.fillMaxSize().background(ThemeColors.backgroundColor.copy(alpha = 0.2f)))
    }
}
