/*
 * Renders the partner page of the consent dialog from the view model's dialog details. A header
 * row holds a tap target that calls showIntro and a title. Below it is a scrolling list with intro
 * text and then a grid of retailer thumbnails, and the call-to-action area closes the page. The
 * grid has six thumbnails per row in landscape and three in any other orientation. Alliance
 * members are chunked into rows, and a short final row is padded with empty cells so every cell
 * gets an equal share of the width.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prividex.consentmax.model.DialogDetails
import kotlin.math.max

@Composable
@SuppressLint("ConfigurationScreenWidthHeight")
fun RetailerScreen() {
    val ui: ConsentDialogViewModel = viewModel()
    val dialogDetails = ui.dialogDetails.value

    // Until details arrive, only an empty column is emitted.
    if (dialogDetails == null) {
        Column {}
        return
    }

    val orientation = LocalConfiguration.current.orientation
    // For example, 13 retailers in portrait become five rows: four rows of three and one row with
    // a single retailer.
    val thumbsPerRow = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 3
    val thumbsMargin = 4.dp
    val thumbsPadding = 6.dp

    // A null anywhere along the settings chain gives an empty title instead of null.
    val title =
        dialogDetails.dialogSettings.uiSettings?.content?.partnerPage?.title
            .orEmpty()

    // Color.Unspecified lets Text fall back to its style's color.
    val color =
        dialogDetails.dialogSettings.uiSettings?.style?.fontColor
            ?: Color.Unspecified

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The button has empty content, so it acts only as a tap target for showIntro.
            IconButton(
                onClick = { ui.showIntro() },
                modifier = Modifier.scale(1.0f)
            ) {}

            // The weight makes the title take all row width left after the button.
            Text(
                modifier = Modifier.weight(1.0f),
                text = title,
                color = color,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )

        }
        // A weight of 1 gives the list the space left between the header and the CTAs, so the CTAs
        // stay below it.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // A gravity of 1.0 keeps the intro at its base sizes: 14sp text, 18sp line height and
            // an 8dp gap.
            retailerList(
                dialogDetails,
                thumbsPerRow,
                1.0f,
                thumbsMargin,
                thumbsPadding
            )
        }

        // Placed after the weighted list, so it sits at the bottom of the column.
        CTAs(customizing = false)
    }
}

/**
 * Adds one intro item and then one item for each row of thumbnails. The gravity value scales the
 * intro's font sizes and the gap that follows it.
 */
private fun LazyListScope.retailerList(
    dialogDetails: DialogDetails,
    thumbsPerRow: Int,
    gravity: Float,
    thumbMargin: Dp,
    thumbPadding: Dp
) {
    item {
        val text =
            dialogDetails.dialogSettings.uiSettings?.content?.partnerPage?.text.orEmpty()

        val fontColor =
            dialogDetails.dialogSettings.uiSettings?.style?.fontColor ?: Color.Unspecified

        Text(text = text, color = fontColor, fontSize = (14 * gravity).sp, lineHeight = (18 * gravity).sp)
        Spacer(modifier = Modifier.height((8 * gravity).dp))
    }

    // With no alliance members, the return leaves only the intro item.
    val retailers = dialogDetails.dialogSettings.allianceMembers ?: return
    // Only the last chunk can be shorter than thumbsPerRow; for example, 7 retailers at 3 per row
    // give rows of 3, 3 and 1.
    retailers.chunked(thumbsPerRow).forEach { retailerRow ->
        item {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.spacedBy(thumbMargin),
                verticalAlignment = Alignment.Top,
            ) {
                retailerRow.forEach { retailer ->
                    val asset = retailer.assetPath()
                    // A retailer with no asset is skipped, and no cell is drawn in its place.
                    if (asset != null) {
                        // Equal weight and a 1:1 aspect ratio make each cell a square sharing the
                        // row width. The border comes before the padding, so the padding insets
                        // the logo inside the border.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .border(
                                    BorderStroke(
                                        1.dp,
                                        Color.Unspecified.copy(alpha = 0.54f)
                                    ),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(thumbPadding),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The image is decorative, so it has no content description, and it
                            // fills the width of the padded cell.
                            Image(
                                painter = painterResource(id = asset),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }

                // Fill a short last row with empty cells so the thumbnails keep their width
                repeat(max(0, thumbsPerRow - retailerRow.size)) {
                    // The filler matches a real cell's weight, ratio and padding but has no
                    // border, so it stays blank. For example, one retailer at three per row adds
                    // two fillers.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .padding(thumbPadding)
                    )
                }
            }
            // Adds space below each row equal to the gap between cells.
            Spacer(modifier = Modifier.height(thumbMargin))
        }
    }
}
