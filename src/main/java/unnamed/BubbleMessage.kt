/*
 * Draws a chat-style message bubble: a column with an optional title, the message text and an
 * optional button below them. showBubbleMessage builds the shape, gradient border and surface,
 * then hands the button to showBubbleMessageButton, which adds an 8 dp gap above it. The button
 * appears only when showButton is true and a label is given; the icon is passed through and may be
 * null.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

@Composable
fun showBubbleMessage(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    buttonLabel: String? = null,
    buttonIcon: Int? = null,
    showButton: Boolean = true,
    onButtonClick: () -> Unit = {}
) {
    // Bubble shape: large rounded corners except a small bottom-start corner
    val bubbleShape = RoundedCornerShape(
        topStart = 24.dp,
        topEnd = 24.dp,
        bottomEnd = 24.dp,
        bottomStart = 4.dp
    )
    // The gradient runs top to bottom between the theme's two gradient colors.
    val borderBrush = Brush.verticalGradient(listOf(ThemeColors.gradientStart(), ThemeColors.gradientEnd()))
    // Modifier order matters here. The border comes before clip, and the background comes after it
    // so that it fills only the clipped shape. Padding comes last so it insets the content rather
    // than the border.
    Column(
        modifier = modifier
            .coloredShadow(bubbleShape, ThemeColors.shadow(), 16.dp, 5.dp)
            .border(3.dp, borderBrush, bubbleShape)
            .clip(bubbleShape)
            .background(ThemeColors.surface())
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        title?.let { StyledText(text = it, style = TypographyStyles.title1, color = ThemeColors.emphasis()) }
        StyledText(text = message, style = TypographyStyles.heading3, color = ThemeColors.body())
        if (showButton && buttonLabel != null) {
            showBubbleMessageButton(buttonLabel, buttonIcon, onButtonClick)
        }
    }
}

@Composable
fun showBubbleMessageButton(
    buttonLabel: String,
    buttonIcon: Int?,
    buttonAction: () -> Unit
) {
    Spacer(modifier = Modifier.height(8.dp))
    SecondaryButton(
        text = buttonLabel,
        onClick = buttonAction,
        contentColor = ThemeColors.emphasis(),
        textStyle = TypographyStyles.subtitle,
        verticalPadding = 12.dp,
        horizontalPadding = 6.dp,
        leadingIconRes = buttonIcon
    )
}
