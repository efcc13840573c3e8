package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

/** A text of the app in one of its text styles; [color] overrides the style's colour when given. */
@Composable
fun AppText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(
        text = text, modifier = modifier, color = color, textAlign = textAlign, style = style,
        maxLines = maxLines, overflow = overflow,
    )
}

/** A label: an [AppText] whose modifier comes first. */
@Composable
fun AppLabelText(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    AppText(text = text, style = style, modifier = modifier, textAlign = textAlign, color = color)
}

/**
 * A text in a style (given as [style] or [textStyle]), modifier first, with an optional weight.
 * A [secondary] text is shown in [secondaryStyle]: where [text] contains it (a searched query
 * within a result), that part is marked; otherwise it follows on its own line.
 */
@Composable
fun TextWithStyle(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = TypographyStyles.body,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textStyle: TextStyle = style,
    fontWeight: FontWeight? = null,
    secondary: String? = null,
    secondaryStyle: TextStyle = textStyle.copy(color = ThemeColors.textSecondary),
) {
    val resolved = if (fontWeight != null) textStyle.copy(fontWeight = fontWeight) else textStyle
    Text(
        text = withSecondary(text, secondary, secondaryStyle),
        modifier = modifier, color = color, textAlign = textAlign, style = resolved,
        maxLines = maxLines, overflow = overflow,
    )
}

/** [text] with [secondary] marked in [secondaryStyle] where it occurs (any case), else appended on a new line. */
internal fun withSecondary(text: String, secondary: String?, secondaryStyle: TextStyle): AnnotatedString {
    if (secondary.isNullOrEmpty()) return AnnotatedString(text)
    val start = text.indexOf(secondary, ignoreCase = true)
    return buildAnnotatedString {
        if (start >= 0) {
            append(text.substring(0, start))
            withStyle(secondaryStyle.toSpanStyle()) { append(text.substring(start, start + secondary.length)) }
            append(text.substring(start + secondary.length))
        } else {
            append(text)
            append('\n')
            withStyle(secondaryStyle.toSpanStyle()) { append(secondary) }
        }
    }
}

// Other names screens give a styled text, modifier first.

@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = TextWithStyle(modifier, text, style, color, textAlign, maxLines, overflow)

@Composable
fun BodyText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = TextWithStyle(modifier, text, style, color, textAlign, maxLines, overflow)

@Composable
fun LabelText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LabelTextStyle,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = TextWithStyle(modifier, text, style, color, textAlign, maxLines, overflow)

@Composable
fun HeadlineText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    textAlign: TextAlign? = null,
) = TextWithStyle(modifier, text, style, textAlign = textAlign)

@Composable
fun ChronodriveText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) = TextWithStyle(modifier, text, style, color, textAlign)

// Other names screens give a styled text, text first (as [AppText]).

@Composable
fun TitleText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) = AppText(text, style, modifier, textAlign, color)

@Composable
fun TitleLabel(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) = AppText(text, style, modifier, textAlign, color)

@Composable
fun LabelTitle(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
) = AppText(text, fontWeight?.let { style.copy(fontWeight = it) } ?: style, modifier, textAlign, color)
