/*
 * Renders the dialog body from the view model's currentPage and dialogDetails state, so a change
 * to either recomposes it. Privacy pages are built from the configured privacy page or from the
 * selected partner. Missing fields become blanks. Each back action goes through the view-model
 * helpers.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.prividex.consentmax.model.ContentDetail

/**
 * Content of [ConsentMaxDialog]: a rounded container that shows the page
 * currently selected in the view model.
 */
@Composable
internal fun DialogContent(
    viewModel: ConsentDialogViewModel,
    containerPadding: Dp,
    containerPercent: Float,
    privacyPage: ContentDetail?,
) {
    val dialogDetails = viewModel.dialogDetails.value

    // The outer box adds vertical padding only, which keeps the card off the top and bottom edges.
    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .padding(vertical = containerPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The fraction applies to the width the Dialog gives. The corner radius comes from the
        // style and falls back to 16 dp. The same padding is applied inside the card.
        Box(
            modifier = Modifier
                .fillMaxWidth(containerPercent)
                .background(
                    Color.White,
                    shape = RoundedCornerShape(
                        dialogDetails?.dialogSettings?.uiSettings?.style?.containerBorderRadius?.dp ?: 16.dp,
                    ),
                )
                .padding(containerPadding),
            contentAlignment = Alignment.Center,
        ) {
            when (viewModel.currentPage.value) {
                ConsentPage.INTRO -> IntroScreen()
                ConsentPage.RETAILER -> RetailerScreen()
                ConsentPage.CUSTOMIZE -> PurposeScreen()

                ConsentPage.PRIVACY -> {
                    // A null or empty field becomes "", so PrivacyDetail always receives non-null
                    // strings. For example, a null title gives "".
                    val title = if (privacyPage?.title?.isNotEmpty() == true) {
                        privacyPage.title
                    } else {
                        ""
                    }

                    val text = if (privacyPage?.text?.isNotEmpty() == true) {
                        privacyPage.text
                    } else {
                        ""
                    }

                    val url = if (privacyPage?.url?.isNotEmpty() == true) {
                        privacyPage.url
                    } else {
                        ""
                    }

                    // Leaving the general privacy page returns to the intro.
                    PrivacyDetail(title, text, url) { viewModel.onDismiss() }
                }

                ConsentPage.PARTNER_PRIVACY -> {
                    // With no partner selected, both the title and the url stay empty.
                    val partner = viewModel.selectedPartner.value

                    val title = if (partner?.name?.isNotEmpty() == true) {
                        partner.name
                    } else {
                        ""
                    }

                    // The body text comes from the general privacy page, not from the partner.
                    val text = if (privacyPage?.text?.isNotEmpty() == true) {
                        privacyPage.text
                    } else {
                        ""
                    }

                    val url = if (partner?.privacyUrl?.isNotEmpty() == true) {
                        partner.privacyUrl
                    } else {
                        ""
                    }

                    // Back from a partner's privacy page returns to the partners list instead of
                    // the intro.
                    PrivacyDetail(title, text, url) { viewModel.showPartners() }
                }

                ConsentPage.PARTNERS -> PartnersScreen()
            }
        }
    }
}
