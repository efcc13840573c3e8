/*
 * Renders a purpose group's intro as a centered column: a semibold title, then the intro HTML in a
 * TextView. replaceActionLinks first rewrites marked anchor tags to fragment hrefs. The
 * AndroidView update block then parses that HTML and swaps the matching URLSpans for
 * LinkClickableSpans that call the ConsentDialogViewModel.
 */
package unnamed

import android.annotation.SuppressLint
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.text.font.FontWeight
import com.prividex.consentmax.model.PurposeGroup

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
internal fun PurposeGroupIntroSection(purposeGroup: PurposeGroup, titleColor: Color) {
    // Obtained here so the click lambdas built in the update block can capture it.
    val viewModel = viewModel<ConsentDialogViewModel>()
    // Fixed at 1, so the sizes below come out as a 16sp title, 22sp line height, 14sp body text,
    // and 8dp and 16dp spacers.
    val scale = 1f
    // Rewritten once per composition and read by the update block, which gives the TextView its
    // final text.
    val introTextWithActionLinks = purposeGroup.introText.replaceActionLinks()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = purposeGroup.introTitle,
            fontSize = (scale * 16).sp,
            lineHeight = (22 * scale).sp,
            fontWeight = FontWeight.SemiBold,
            color = titleColor,
        )
        Spacer(modifier = Modifier.height((8 * scale).dp))
        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                TextView(context).apply {
                    text = Html.fromHtml(purposeGroup.introText, Html.FROM_HTML_MODE_COMPACT)
                    setTextColor(titleColor.toArgb())
                    setLinkTextColor(titleColor.toArgb())
                    textSize = 14f * scale
                    // A multiplier of 18/14 on 14sp text gives lines about 18sp tall.
                    setLineSpacing(0F, 18f / 14f)
                    movementMethod = LinkMovementMethod.getInstance()
                }
            },
            update = {
                val spannable = Html.fromHtml(
                    introTextWithActionLinks,
                    Html.FROM_HTML_MODE_COMPACT
                ) as SpannableStringBuilder

                spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                    val start = spannable.getSpanStart(span)
                    val end = spannable.getSpanEnd(span)
                    // Only these fragment hrefs become in-app actions. #go_to_privacy must already
                    // be in the source HTML, since replaceActionLinks never produces it, and any
                    // other link keeps its URLSpan.
                    val action: (() -> Unit)? = when (span.url) {
                        "#action_retailer" -> ({ viewModel.openBrands() })
                        "#action_media_partners" -> ({ viewModel.openPartners() })
                        "#go_to_privacy" -> ({ viewModel.openPrivacy() })
                        else -> null
                    }
                    if (action != null) {
                        // Start and end were read before removal, because a detached span no
                        // longer reports its positions.
                        spannable.removeSpan(span)
                        spannable.setSpan(
                            LinkClickableSpan(action),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                it.text = spannable
            }
        )
        Spacer(modifier = Modifier.height((scale * 16).dp))
    }
}

/**
 * Gives each opening anchor that carries one of the marker attributes a fragment href. For
 * example, <a data-vlz-consent-go-to-partners> becomes <a href="#action_retailer"
 * data-vlz-consent-go-to-partners>.
 */
private fun String.replaceActionLinks(): String {
    val routeToLoop = mapOf(
        "data-vlz-consent-go-to-partners" to "#action_retailer",
        "data-vlz-consent-go-to-media-partners" to "#action_media_partners"
    )

    var result = this
    for ((tagName, targetUrl) in routeToLoop) {
        val regex = Regex(
            pattern = """<a\s+[^>]*\b$tagName\b[^>]*>""",
            option = RegexOption.IGNORE_CASE
        )

        result = regex.replace(result) { matchResult ->
            val tag = matchResult.value
            // An existing double-quoted href is overwritten; otherwise one is inserted right after
            // <a.
            if (tag.contains("href=\"")) {
                tag.replace(Regex("href=\"[^\"]*\""), "href=\"$targetUrl\"")
            } else {
                tag.replace("<a", "<a href=\"$targetUrl\"")
            }
        }
    }
    return result
}
