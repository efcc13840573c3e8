/*
 * Lays one text button at the end of a full-width row. The caller supplies the label and the click
 * action.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A bottom sheet's header: its close action at the end. */
@Composable
fun BottomSheetHeader(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // fillMaxWidth is chained after the caller's modifier, so End places the button at the row's
    // trailing edge.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onClick) { Text(text) }
    }
}
