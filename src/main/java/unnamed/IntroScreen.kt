/*
 * Draws an introduction page from the dialog details that a ConsentDialogViewModel holds, or a
 * plain "No value" text when those details are absent. The page is a title row with a close
 * button, then a scrolling column of purpose-group sections and a strip of partner logos, then the
 * call-to-action buttons. Screen orientation sets how many logos appear and whether the scrolling
 * column is given the remaining height. Dismissing, opening more partners and the loading flag all
 * go through the same view model instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun IntroScreen() {
    // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so the dialog
    // data, isLoading, dismiss and showMore all belong to one shared object.
    val viewModel: ConsentDialogViewModel = viewModel()
    val dialogData = viewModel.dialogDetails.value
    // Nothing else can be laid out without dialog details, so only a placeholder is drawn and the
    // function returns early.
    if (dialogData == null) {
        Column {
            Text(text = "No value")
        }
        return
    }

    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // For example, landscape shows up to 5 logos and portrait up to 3; take() yields fewer when
    // the member list is shorter.
    val partnersToShow = if (isLandscape) 5 else 3
    val logoHeight = 20.dp

    // Each lookup is null-tolerant: a missing title becomes an empty string and a missing font
    // color falls back to black.
    val content = dialogData.dialogSettings.uiSettings?.content?.introductionPage
    val title = content?.title ?: ""
    val style = dialogData.dialogSettings.uiSettings?.style
    val fontColor = style?.fontColor ?: Color.Black
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = fontColor,
                fontSize = 23.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 32.sp
            )
            // While loading, the close button is left out, so dismiss cannot be triggered; the
            // weighted title still fills the row.
            if (!viewModel.isLoading.value) {
                IconButton(onClick = {
                    viewModel.dismiss()
                }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        modifier = Modifier.scale(1f)
                    )
                }
            }
        }
        // Only in landscape does the scrolling column also take weight(1f), which gives it the
        // height left over after the title row and the buttons.
        Column(
            modifier = if (!isLandscape) {
                Modifier.verticalScroll(rememberScrollState())
            } else {
                Modifier.verticalScroll(rememberScrollState()).weight(1f)
            }
        ) {
            // Groups whose filtered flag is true are skipped; the rest appear in list order.
            dialogData.purposeGroups.filter { !it.filtered }.forEach { group ->
                PurposeGroupIntroSection(group, fontColor)
            }
            // The strip uses the theme's medium shape with its left corners forced to 4dp, and
            // black when no ticker color is set.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        style?.brandsTickerColor ?: Color.Black,
                        MaterialTheme.shapes.medium.copy(
                            topStart = CornerSize(4.dp),
                            bottomStart = CornerSize(4.dp)
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Because clickable comes after padding, taps inside the 10dp padding do not call
                // showMore.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                        .clickable { viewModel.showMore() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null member list shows no logos but keeps the arrow; each logo box gets an
                    // equal weighted share of the row.
                    dialogData.dialogSettings.allianceMembers?.take(partnersToShow)
                        ?.forEach { obj ->
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                // A null asset leaves its weighted box empty, so the remaining
                                // logos keep their positions.
                                val asset = obj.assetPath()
                                asset?.let {
                                    Image(
                                        painter = painterResource(it),
                                        contentDescription = null,
                                        modifier = Modifier.height(logoHeight)
                                    )
                                }
                            }
                        }
                    Spacer(modifier = Modifier.width(10.dp))
                    // Rotating the right arrow by 90 degrees makes it point down.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = "More",
                        modifier = Modifier.size(24.dp).rotate(90f)
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The action buttons sit after the scrolling column, not inside it, and are called with
        // customizing set to false.
        CTAs(customizing = false)
    }
}
