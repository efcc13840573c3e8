/*
 * Compose pieces of the consent dialog: an action button, a privacy text page, media partner
 * listings and a single purpose group. Styling comes from the dialog details the service sent, and
 * FallbackPalette fills in when those details are missing. Partner rows reach
 * ConsentDialogViewModel through viewModel(), so tapping a partner switches the dialog to that
 * partner's privacy page. Partner groups nest: each group lists its own partners and then draws
 * its sub-groups with the same function.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prividex.consentmax.model.DialogDetails
import com.prividex.consentmax.model.MediaPartner
import com.prividex.consentmax.model.MediaPartnerGroup
import com.prividex.consentmax.model.PurposeGroup
import com.prividex.consentmax.model.Radios
import com.prividex.consentmax.model.SelectMode

/** Colours used when the consent service sends no style. */
object FallbackPalette {
    fun primary(): Color = Color(0xFF1F2937)

    fun primaryContainer(): Color = Color(0xFF2563EB)
}

/**
 * A full-width button of the dialog, in the accent colour of the dialog style (rounded as the style
 * says), with a divider under it unless showDivider is false. A missing label shows an empty button.
 */
@Composable
fun ConsentButton(onClick: () -> Unit, details: DialogDetails, text: String?, showDivider: Boolean = true) {
    // Any level of the style may be null, and each property falls back on its own. A style with no
    // button radius still gives 8 dp corners and a 14 sp label.
    val style = details.dialogSettings.uiSettings?.style
    Column(Modifier.fillMaxWidth()) {
        // The container uses the accent colour unless it is null or Color.Unspecified. The label
        // is always white.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape((style?.buttons?.radius ?: 8).dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = style?.accentColor?.takeIf { it != Color.Unspecified } ?: FallbackPalette.primaryContainer(),
                contentColor = Color.White
            )
        ) {
            Text(text.orEmpty(), fontSize = (style?.buttons?.fontSize ?: 14).sp)
        }
        // showDivider adds 8 dp of empty space below the button.
        if (showDivider) {
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * A privacy text page: its title with a back button (onClose), the text, and the policy address,
 * which opens in the browser.
 */
@Composable
fun PrivacyDetail(title: String, text: String, url: String, onClose: () -> Unit) {
    // A composition local, so it is read here during composition and then used inside the click
    // handler.
    val uriHandler = LocalUriHandler.current
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                PrivacyScreenSingletons.NavigationIcon()
            }
            Text(title, modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
        }
        // weight with fill = false caps the text area at the height left below the header row and
        // scrolls inside it, keeping the back button in view. A short text keeps its own height.
        Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
            Text(text, fontSize = 14.sp, lineHeight = 18.sp)
            // An empty url shows neither the link nor the space above it.
            if (url.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(url, color = FallbackPalette.primaryContainer(), fontSize = 14.sp, modifier = Modifier.clickable { uriHandler.openUri(url) })
            }
        }
    }
}

/** One media partner: its name, which opens its privacy page. */
@Composable
fun MediaPartnerSection(media: MediaPartner, selectedBackgroundColor: Color) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner. The page change
    // appears only when that owner also holds the dialog's state.
    val viewModel = viewModel<ConsentDialogViewModel>()
    Text(
        text = media.name,
        color = selectedBackgroundColor,
        fontSize = 14.sp,
        lineHeight = 18.sp,
        modifier = Modifier.fillMaxWidth().clickable { viewModel.openPartnerPrivacy(media) }
    )
}

/** A sub-group of media partners: its title, its count and its partners. */
@Composable
fun SubMediaPartnerGroupSection(group: MediaPartnerGroup, selectedBackgroundColor: Color, unSelectedBackgroundColor: Color) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(group.title, modifier = Modifier.weight(1f), color = selectedBackgroundColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(
                group.size().toString(),
                color = unSelectedBackgroundColor,
                fontSize = 12.sp,
                modifier = Modifier.background(Color(0xFFF1F5F9), RoundedCornerShape(9.dp)).padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
        // A group's own partners come before its sub-groups. The recursion goes as deep as the
        // nesting the service sends.
        group.mediaPartners.forEach { MediaPartnerSection(it, selectedBackgroundColor) }
        group.subMediaPartnerGroups.forEach { SubMediaPartnerGroupSection(it, selectedBackgroundColor, unSelectedBackgroundColor) }
    }
}

/** The only purpose group of a dialog: its text and its purposes, without a folding header. */
@Composable
fun SinglePurposeSection(group: PurposeGroup, radios: Radios, selectMode: SelectMode, primaryColor: Color, fontColor: Color) {
    Column(Modifier.fillMaxWidth()) {
        // A thin line in 30% opaque black separates the group from what is above it.
        HorizontalDivider(color = Color.Black.copy(alpha = 0.3f))
        Spacer(Modifier.height(16.dp))
        Text(group.text, color = fontColor, fontSize = 14.sp, lineHeight = 18.sp)
        Spacer(Modifier.height(16.dp))
        // Each purpose gets a PurposeSection with the same radios, select mode and colours as its
        // group.
        group.purposes.forEach { purpose ->
            PurposeSection(purpose, group, radios, selectMode, primaryColor, fontColor)
        }
    }
}
