/*
 * Draws a tier message banner: a translucent rounded box holding styled text, with a 74.dp image
 * overlapping its bottom-left corner. FidelityHeaderTierMessage resolves the text from the tier
 * content, then delegates to FidelityHeaderTierMessageWithString. The outer box's measured height
 * is written to a MutableState<Dp> through onSizeChanged; reading that state in the modifier chain
 * recomposes the banner when the height changes, adding top padding once it exceeds the image
 * height.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityTierContent

@Composable
fun FidelityHeaderTierMessage(
    modifier: Modifier = Modifier,
    tierContent: FidelityTierContent,
    progress: Int
) {
    val message =
        if (tierContent == FidelityTierContent.PROGRESS_TO_NEXT_TIER) {
            // progress both selects the plural form and fills the number, e.g. progress 1 picks
            // the "one" quantity text and inserts 1.
            pluralStringResource(tierContent.messageResId, progress, progress)
        } else {
            stringResource(tierContent.messageResId)
        }

    FidelityHeaderTierMessageWithString(
        modifier = modifier,
        s = message,
        imageResId = tierContent.imageResId
    )
}

@Composable
fun FidelityHeaderTierMessageWithString(modifier: Modifier = Modifier, s: String, imageResId: Int) {
    // Starts at 0.dp, so the first composition never adds padding.
    val iconHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Keyed on density so the same callback instance is reused until density changes.
    val headerModifier: (IntSize) -> Unit = remember(density) {
        { size: IntSize ->
            iconHeight.onMeasuredSizeChanged(
                density = density,
                size = size
            )
        }
    }

    Box(
        modifier = modifier
            .onSizeChanged(headerModifier)
            // Adds top padding once the measured header is taller than the 74.dp image
            .addIf(iconHeight.readStoredDp() > 74.dp) {
                padding(top = 16.dp)
            }
    ) {
        Box(
            modifier = Modifier
                .heightIn(min = 58.dp)
                .fillMaxWidth()
                .background(color = headerBackgroundColor.copy(alpha = 0.2F), shape = RoundedCornerShape(12.dp))
                .align(Alignment.BottomCenter)
        ) {
            // The 76.dp start padding clears the 74.dp image drawn over the box's left edge.
            StyledText(
                Modifier
                    .padding(start = 76.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                    .align(Alignment.CenterStart),
                s,
                title3,
                headerTextColor
            )
        }

        // Declared after the box so it draws on top of it.
        Image(
            painter = painterResource(imageResId),
            contentDescription = null,
            modifier = Modifier.size(74.dp).align(Alignment.BottomStart)
        )
    }
}

private fun MutableState<Dp>.readStoredDp() = value

private fun MutableState<Dp>.writeStoredDp(dp: Dp) {
    value = dp
}

private fun MutableState<Dp>.onMeasuredSizeChanged(size: IntSize, density: Density) {
    // Converts pixels to dp, e.g. 240 px at density 3 is 80.dp.
    writeStoredDp(with(density) { size.height.toDp() })
}
