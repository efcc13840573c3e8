/*
 * Draws a rounded banner filled with a horizontal gradient between two theme colors. It shows a
 * checkmark, a title of up to two lines with a close icon beside it, and an update button below.
 * Taps on the icon and on the button go to the two callbacks, and nothing else is handled here. A
 * boolean resource switches between a larger layout (title1 text, 48 dp button) and a compact one
 * (title2 text, 32 dp button).
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.lanlevio.chronodrive.R

@Composable
fun AppUpdateComponent(
    modifier: Modifier = Modifier,
    onUpdateRequested: () -> Unit,
    onCloseRequested: () -> Unit
) {
    // The value is read from resources, so it can differ per resource qualifier. It selects every
    // size and style difference below.
    val isRivePatchingEnabled = booleanResource(R.bool.is_rive_patching_enabled)
    // Clipping comes before background so the gradient is cut to the 8 dp rounded corners;
    // swapping the two would paint square corners.
    Box(
        modifier = modifier
            .clip(
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        ThemeColors.blueStart(),
                        ThemeColors.yellowStart()
                    )
                )
            )
    ) {
        // Only end padding is set, so the checkmark sits flush with the start edge and 12 dp is
        // kept on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    end = 12.dp
                )
        ) {

            Image(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                    ),
                painter = painterResource(
                    id = R.drawable.ic_checkmark
                ),
                contentDescription = null
            )
            Spacer(
                modifier = Modifier.width(24.dp)
            )

            // With full height and SpaceBetween, the title row is pushed to the top and the button
            // to the bottom, with at least the 16 dp spacer between them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // weight(1f) gives the text only the width left after the spacer and the 24 dp
                    // icon. A long title therefore wraps or ends in an ellipsis instead of pushing
                    // the icon out.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(
                            R.string.product_alert_close
                        ),
                        style = if (isRivePatchingEnabled) title1.copy(lineHeight = 24.sp) else title2,
                        color = ThemeColors.white,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )

                    Spacer(
                        modifier = Modifier.width(12.dp)
                    )

                    // Tapping this 24 dp icon calls onCloseRequested.
                    Image(
                        modifier = Modifier
                            .size(24.dp)
                            .noRippleClickable(onCloseRequested),
                        painter = painterResource(
                            R.drawable.small_swipe_list_arrow_top_right
                        ),
                        contentDescription = null
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(
                            16.dp
                        )
                )

                // Height, text style and both paddings switch together with the flag. In the large
                // layout the button is 48 dp high with 12 dp vertical padding; in the compact one
                // it is 32 dp high with 6 dp.
                SecondaryButton(
                    modifier = Modifier
                        .height(if (isRivePatchingEnabled) 48.dp else 32.dp),
                    text = stringResource(
                        R.string.tag_update
                    ),
                    onClick = onUpdateRequested,
                    textStyle = if (isRivePatchingEnabled) title2 else title3,
                    horizontalPadding = if (isRivePatchingEnabled) 16.dp else 12.dp,
                    verticalPadding = if (isRivePatchingEnabled) 12.dp else 6.dp
                )
            }
        }
    }
}
