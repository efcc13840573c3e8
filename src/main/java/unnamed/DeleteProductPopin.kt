/*
 * Draws a modal card over its enclosing box: a dimmed scrim sized to the parent, with a centred
 * rounded card holding a one-line title and two buttons side by side. The caller supplies the
 * title string resource and two callbacks, so the first button runs onValidateRequested and the
 * second runs onCancelRequested. The popin keeps no state, so showing or hiding it is up to the
 * caller. Being a BoxScope extension, it can only be called inside a Box, whose size the scrim
 * copies.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.Unit

/**
 * The caller's modifier starts the scrim's chain, so its settings apply before the fixed ones
 * below.
 */
@Composable
internal fun BoxScope.DeleteProductPopin(
    modifier: Modifier = Modifier,
    @StringRes titleResId: Int,
    onValidateRequested: () -> Unit,
    onCancelRequested: () -> Unit,
) {
    // The background comes before the padding, so the 60% black scrim covers the whole parent,
    // side margins included.
    Box(
        modifier = modifier.focusable(false)
            .matchParentSize()
            .align(Alignment.Center)
            .background(Color.Black.copy(alpha = 0.6f))
            .padding(horizontal = 20.dp)
            // Swallows clicks so they don't reach the content behind the popin
            .noRippleClickable {}
            .semantics { focused = false }
    ) {
        // fillMaxWidth sits inside the scrim's 20dp side padding, so a 360dp-wide parent gives a
        // 320dp card; the background comes before the vertical padding, so the rounded surface
        // also covers that padding.
        Column(modifier = Modifier.align(Alignment.Center)
            .background(ThemeColors.popinBackgroundColor, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(vertical = 20.dp)
            .semantics {
                // Only the card, not the scrim, is reported as focused, and its children are
                // grouped so accessibility services move through the title and buttons together.
                focused = true
                isTraversalGroup = true
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // A long title is cut to one line with an ellipsis rather than making the card taller.
            Text(
                text = stringResource(id = titleResId),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.bodyTiny
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The Row only wraps its buttons; the Column's horizontal alignment centres it.
            Row {
                OutlinedTextFieldComposable.FilledButton(
                    text = stringResource(id = 2132018010),
                    onClick = onValidateRequested,
                    contentPadding = PaddingValues(horizontal = 28.dp, vertical = 13.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // This button sits 8dp to the right of the first, with the same content padding.
                SecondaryButton(
                    text = stringResource(id = 2132018005),
                    onClick = onCancelRequested,
                    contentPadding = PaddingValues(horizontal = 28.dp, vertical = 13.dp)
                )
            }
        }
    }
}
