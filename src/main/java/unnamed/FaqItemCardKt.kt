/*
 * Draws one expandable FAQ entry: a header with the question and a plus or minus icon, and an
 * answer that animates in only while expanded is true. The card holds no state of its own, so a
 * tap calls onToggleExpand and the caller must flip expanded. Answer elements are drawn in order.
 * Text bodies become styled text whose link phrases are found by search, and link taps go through
 * a local UriHandler to onLinkClicked.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlevio.chronodrive.model.faq.AnswerElement
import com.lanlevio.chronodrive.model.faq.FaqItem
import com.lanlevio.chronodrive.model.faq.LinkInfo
import com.lanlevio.chronodrive.R

@Composable
fun FaqItemCard(
    item: FaqItem,
    expanded: Boolean,
    onToggleExpand: () -> Unit,
    onLinkClicked: (String) -> Unit
) {
    // The whole card, answer included, is the click target, so a tap on an open answer also calls
    // onToggleExpand.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                onToggleExpand()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Header

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the question all the width left after the 12dp spacer and the 32dp
            // icon, so a long question wraps instead of pushing the icon out.
            AppText(
                text = item.question,
                modifier = Modifier.weight(1f),
                style = title1.copy(
                    fontWeight = FontWeight.Medium
                )
            )

            Spacer(modifier = Modifier.width(12.dp))
            // The icon and its description both follow expanded: minus with the collapse label
            // when open, plus with the expand label when closed.
            Image(
                painter = painterResource(
                    if (expanded) R.drawable.ic_minus_small else R.drawable.plus_small
                ),
                contentDescription = if (expanded) "Réduire" else "Déplier",
                modifier = Modifier
                    .size(32.dp),
                colorFilter = ColorFilter.tint(ThemeColors.iconTint())
            )
        }

        // Answer

        AnimatedVisibility(
            visible = expanded
        ) {
            FaqAnswerContent(
                item = item,
                onLinkClicked = onLinkClicked
            )
        }
    }


}

@Composable
private fun FaqAnswerContent(
    item: FaqItem,
    onLinkClicked: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(
            start = 12.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 12.dp
        )
    ) {
        item.answerContent.forEach { element ->
            when (element) {
                is AnswerElement.TextBody -> {
                    val annotatedText = createAnnotatedLinkString(element.text, element.links)
                    // Utiliser remember pour éviter de recréer l'objet à chaque recomposition
                    val linkClickListener = remember(onLinkClicked) {
                        LinkClickListener(onLinkClicked)
                    }
                    // Les clics sur les liens passent par ce UriHandler
                    CompositionLocalProvider(LocalUriHandler provides linkClickListener) {
                        annotatedTextContent(
                            annotatedString = annotatedText
                        )
                    }
                }

                is AnswerElement.BulletList -> {
                    // Each item becomes its own line with a bullet prefix and 4dp below it.
                    element.items.forEach { bulletItem ->
                        AppText(
                            text = "• $bulletItem",
                            modifier = Modifier.padding(bottom = 4.dp),
                            style = body1

                        )
                    }
                    // The trailing 8dp matches the gap under text bodies, which keeps blocks
                    // evenly spaced.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}


/**
 * Its link annotations are opened through whatever LocalUriHandler the caller has in scope.
 */
@Composable
private fun annotatedTextContent(annotatedString: AnnotatedString) {
    Text(
        text = annotatedString,
        modifier = Modifier.padding(bottom = 8.dp),
        style = body1

    )
}


/**
 * Crée un AnnotatedString Jetpack Compose à partir du texte complet et de la liste de LinkInfo.
 */
@Composable
fun createAnnotatedLinkString(
    fullText: String,
    links: List<LinkInfo>
): AnnotatedString {
    // Only the link ranges get a fixed 14sp, normal-weight, underlined style in the theme link
    // color; the rest of the paragraph keeps the caller's style.
    val linkStyle = SpanStyle(
        color = ThemeColors.link(),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontSet.bodyFamily,
        textDecoration = TextDecoration.Underline
    )

    return buildAnnotatedString {
        // The whole text is appended first, so indexes found in fullText are valid offsets in the
        // builder.
        append(fullText)

        links.forEach { link ->
            val startIndex = fullText.indexOf(link.textToFind)

            if (startIndex >= 0) {
                val endIndex = startIndex + link.textToFind.length

                // Applique le style de lien
                addStyle(
                    style = linkStyle,
                    start = startIndex,
                    end = endIndex
                )

                // Ajoute l'annotation d'URL
                addLink(
                    LinkAnnotation.Url(link.url),
                    start = startIndex,
                    end = endIndex
                )
            }
        }
    }
}

/**
 * Adapts the callback to UriHandler, so the URL of a tapped link reaches onLinkClicked instead of
 * being opened.
 */
private class LinkClickListener(
    private val onLinkClicked: (String) -> Unit
) : UriHandler {
    override fun openUri(uri: String) {
        // Déclenche la fonction de rappel avec l'URL cliquée
        onLinkClicked(uri)
    }
}
