package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanlevio.chronodrive.R

/** A screen: its [topBar] above [content], which gets the padding the bar takes. */
@Composable
fun ContentScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(modifier = modifier, topBar = topBar, containerColor = ThemeColors.background, content = content)
}

/** The bar of a screen that is closed rather than left: its [title] and a close button. */
@Composable
fun CloseableTopBar(modifier: Modifier = Modifier, title: String, onCloseRequested: () -> Unit) {
    PopinHeader(modifier.background(ThemeColors.surface), title, ThemeColors.surface, onCloseRequested)
}

/** A popin over the screen: [content] on a rounded card; a tap outside or back calls [onDismissRequest]. */
@Composable
fun PopinDialog(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(ThemeColors.popinBackgroundColor, RoundedCornerShape(16.dp))
        ) {
            content()
        }
    }
}

/** The head of a popin: its [title] on [color] and a close button calling [onCloseClicked]. */
@Composable
fun PopinHeader(
    modifier: Modifier = Modifier,
    title: String,
    color: Color = ThemeColors.popinHeaderColor,
    onCloseClicked: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color)
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextWithStyle(
            modifier = Modifier.weight(1f).semantics { heading() },
            text = title,
            style = TypographyStyles.title2
        )
        IconButton(onClick = onCloseClicked) {
            Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close), tint = ThemeColors.textPrimary)
        }
    }
}
