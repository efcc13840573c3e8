package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.ceil

/**
 * This method is used to create a [Paragraph] based on the given text and other parameters.
 *
 * @param text paragraph text
 * @param style paragraph styles, will apply to paragraph text
 * @param constraints width and height constraints of the available space
 * @param density density used for sp to px conversion
 * @param fontFamilyResolver resolver for font families
 * @param spanStyles a styles collection that will be applied to [text]
 * @param placeholders a placeholder collection that will be inserted to [text]
 * @param maxLines The optional maximum number of lines that the text should be broken across.
 * [Int.MAX_VALUE] by default, which means no restriction in lines count.
 * @param overflow defines how the paragraph will handle overflowing text
 */
fun createParagraph(
    text: String,
    style: TextStyle,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = listOf(),
    placeholders: List<AnnotatedString.Range<Placeholder>> = listOf(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
): Paragraph = Paragraph(
    text = text,
    style = style,
    spanStyles = spanStyles,
    placeholders = placeholders,
    maxLines = maxLines,
    overflow = overflow,
    constraints = constraints,
    density = density,
    fontFamilyResolver = fontFamilyResolver
)

/**
 * Creates a [Paragraph] from already computed [ParagraphIntrinsics].
 */
fun createParagraphFromIntrinsics(
    paragraphIntrinsics: ParagraphIntrinsics,
    constraints: Constraints,
    maxLines: Int,
    overflow: TextOverflow
): Paragraph = Paragraph(
    paragraphIntrinsics = paragraphIntrinsics,
    maxLines = maxLines,
    overflow = overflow,
    constraints = constraints
)

/**
 * The ceil is applied before toInt, which truncates toward zero. For example, 12.1f becomes 13,
 * not 12, so a measured width is never rounded down. NaN becomes 0, and too-large values clamp to
 * Int.MAX_VALUE.
 */
fun Float.ceilToInt(): Int = ceil(this).toInt()
