/*
 * Draws a scrim that fills the available space, with a 320dp surface with rounded corners centered
 * in it. The surface stacks the title, centered horizontally, above the messageRes text, which is
 * aligned to the end and calls onPositiveAction when clicked. The composable keeps no state: a
 * click only calls the callback, and the caller decides whether to keep showing it.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Full-screen dialog showing a title and a clickable positive action label.
 */
@Composable
fun SimpleDialog(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    onPositiveAction: () -> Unit,
) {
    Box(
        modifier =
            modifier
                .background(color = DialogScrimColor)
                .fillMaxSize(),
    ) {
        // The surface has no bottom padding, so its bottom spacing comes from the 14dp padding
        // around the action text.
        Column(
            modifier =
                Modifier
                    .width(320.dp)
                    .align(Alignment.Center)
                    .background(color = SurfaceColor, shape = RoundedCornerShape(4.dp))
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            StyledText(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(id = titleRes),
                style = TitleTextStyle,
            )
            // noRippleClickable comes before padding(14.dp), so the 14dp inset lies inside the
            // clickable area and enlarges the touch target beyond the text.
            StyledText(
                modifier =
                    Modifier.align(Alignment.End).noRippleClickable { onPositiveAction() }.padding(14.dp),
                text = stringResource(id = messageRes),
                style = ActionTextStyle,
                color = ActionTextColor,
            )
        }
    }
}
