/*
 * Renders a settings page from the view model's dialog details as a header row, a scrolling list
 * and a call-to-action row. PurposeScreen reads the details and passes them to buildPurposeList.
 * That function fills the LazyColumn with an intro item, then either one section or one
 * collapsible section per group. Missing style or content values fall back to unspecified colors,
 * empty text, RADIO selection and Radios.fallback().
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.prividex.consentmax.model.DialogDetails
import com.prividex.consentmax.model.Radios
import com.prividex.consentmax.model.SelectMode

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun PurposeScreen() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, creating it on
    // first use.
    val viewModel: ConsentDialogViewModel = viewModel()
    // With no details yet, an empty Column is emitted and the function returns before building
    // anything else.
    val details = viewModel.dialogDetails.value
        ?: return Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) { }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy((16 * 1f).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button has no content, and tapping it calls showIntro on the view model through
            // onConfirmClick.
            IconButton(onClick = { onConfirmClick(viewModel) }, modifier = Modifier.scale(1f)) { }
            Text(
                modifier = Modifier.weight(1f),
                text = details.dialogSettings.uiSettings?.content?.settingsPage?.title ?: "",
                color = details.dialogSettings.uiSettings?.style?.fontColor
                    ?: Color.Unspecified,
                fontSize = (18 * 1f).sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = (24 * 1f).sp
            )
        }

        // weight(1f) gives the list only the height left after the header and CTAs, so the CTAs
        // stay on screen while the list scrolls.
        LazyColumn(modifier = Modifier.weight(1f).fillMaxSize()) {
            // A scale of 1f leaves every size unchanged: for example, 14 * 1f gives 14.sp for the
            // intro text.
            buildPurposeList(details, scale = 1f, this)
        }
        CTAs(true)
    }
}

private fun onConfirmClick(viewModel: ConsentDialogViewModel) {
    viewModel.showIntro()
}

private fun buildPurposeList(
    details: DialogDetails,
    scale: Float,
    lazyListScope: LazyListScope
) {
    lazyListScope.item {
        Text(
            text = details.dialogSettings.uiSettings?.content?.settingsPage?.text ?: "",
            color = details.dialogSettings.uiSettings?.style?.fontColor
                ?: Color.Unspecified,
            fontSize = (14 * scale).sp,
            lineHeight = (18 * scale).sp
        )
        Spacer(Modifier.height((8 * scale).dp))
    }

    val purposeGroups = details.purposeGroups
    // Radios.fallback() supplies a default when the settings carry none, and every section below
    // receives this same value.
    val radios = details.dialogSettings.uiSettings?.content?.radios
        ?: Radios.fallback()

    // Exactly one group is shown with SinglePurposeSection and the function returns early. With
    // zero groups the loop adds nothing, which leaves only the intro item.
    if (purposeGroups.size == 1) {
        lazyListScope.item {
            SinglePurposeSection(
                group = purposeGroups.first(),
                radios = radios,
                selectMode = details.dialogSettings.uiSettings?.style?.selectMode
                    ?: SelectMode.RADIO,
                primaryColor = details.dialogSettings.uiSettings?.style?.accentColor
                    ?: Color.Unspecified,
                fontColor = details.dialogSettings.uiSettings?.style?.fontColor
                    ?: Color.Unspecified
            )
        }
        return
    }

    purposeGroups.forEach { group ->
        lazyListScope.item {
            // Each group becomes its own lazy item, so groups are composed only when scrolled into
            // view.
            CollapsablePurposeGroupSection(
                purposeGroup = group,
                radios = radios,
                selectMode = details.dialogSettings.uiSettings?.style?.selectMode
                    ?: SelectMode.RADIO,
                primaryColor = details.dialogSettings.uiSettings?.style?.primaryColor
                    ?: Color.Unspecified,
                secondaryColor = details.dialogSettings.uiSettings?.style?.accentColor
                    ?: Color.Unspecified,
                tertiaryColor = details.dialogSettings.uiSettings?.style?.fontColor
                    ?: Color.Unspecified
            )
        }
    }
}
