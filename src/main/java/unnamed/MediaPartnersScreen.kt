/*
 * Renders the media partners page of a consent dialog from the details held by
 * ConsentDialogViewModel. PartnersScreen shows an empty Column while the details are null.
 * Otherwise it lays out a header row with a back button and title, a scrolling list, and the CTAs.
 * buildPartnerList fills that list with an HTML intro rendered through a classic TextView from
 * createTextView, then a spacer, then one section per media partner group. Colors fall back to
 * FallbackPalette whenever the dialog style leaves them unset.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prividex.consentmax.model.DialogDetails

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun PartnersScreen() {
    val viewModel = viewModel<ConsentDialogViewModel>()
    val uiState = viewModel.dialogDetails.value
    if (uiState == null) {
        // Nothing to show until the dialog details are available
        Column {
        }
    } else {
        // A missing level anywhere in the settings chain yields an empty title rather than null.
        val title = uiState.dialogSettings.uiSettings?.content?.mediaPartnersPage?.title ?: ""
        val fontColor = uiState.dialogSettings.uiSettings?.style?.fontColor ?: FallbackPalette.primary()

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back navigation is done by switching the view model to the intro view; scale(1f)
                // leaves the button at its normal size.
                IconButton(onClick = { viewModel.showIntro() }, modifier = Modifier.scale(1f)) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }

                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = fontColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                )
            }

            // weight(1f) gives the list the height left over after the header and the CTAs, so the
            // CTAs stay on screen below it.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            ) {
                // A factor of 1.0 keeps the intro text at 14sp and the spacer at 16 dp.
                buildPartnerList(uiState, 1.0f, this)
            }

            CTAs(customizing = false)
        }
    }
}

private fun buildPartnerList(
    dialogDetails: DialogDetails,
    textSizeFactor: Float,
    scope: LazyListScope,
) {
    scope.item {
        // The factory runs only when the view is created, so later changes to dialogDetails do not
        // reach this TextView unless the item is recreated.
        AndroidView(
            factory = { context -> createTextView(dialogDetails, textSizeFactor, context) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
    // The gap scales with the text factor; for example, 1.5 gives 24 dp.
    scope.item { Spacer(modifier = Modifier.height((16 * textSizeFactor).dp)) }

    // A null group list adds no items, which leaves only the intro text and the spacer.
    dialogDetails.dialogSettings.mediaPartnerGroups?.forEach { group ->
        scope.item {
            // The font color becomes the selected background and the accent color becomes the
            // unselected one; both are read when each item is composed.
            val fontColor = dialogDetails.dialogSettings.uiSettings?.style?.fontColor ?: FallbackPalette.primary()
            val buttonColor = dialogDetails.dialogSettings.uiSettings?.style?.accentColor ?: FallbackPalette.primaryContainer()

            MediaPartnerGroupSection(
                mediaPartnerGroup = group,
                selectedBackgroundColor = fontColor,
                unSelectedBackgroundColor = buttonColor,
            )
        }
    }
}

private fun createTextView(
    dialogDetails: DialogDetails,
    textSizeFactor: Float,
    context: Context
): TextView {
    val textView = TextView(context)
    // Missing page text becomes an empty string. Compact mode separates block elements with single
    // line breaks.
    textView.text = Html.fromHtml(
        dialogDetails.dialogSettings.uiSettings?.content?.mediaPartnersPage?.text ?: "",
        Html.FROM_HTML_MODE_COMPACT,
    )
    textView.setTextColor(dialogDetails.dialogSettings.uiSettings?.style?.fontColor?.toArgb() ?: FallbackPalette.primary().toArgb())
    // The TextView.textSize setter takes scaled pixels, so this is 14sp times the factor.
    textView.textSize = 14.0f * textSizeFactor
    // A multiplier of 1.2857143 on 14sp puts lines about 18sp apart, which is 18/14.
    textView.setLineSpacing(0.0f, 1.2857143f)
    return textView
}
