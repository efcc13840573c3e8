/*
 * Renders one partner group of a consent dialog: a divider, a header row with icon, title and
 * count badge, the group's HTML description, then, while the group is not selected, its partners
 * and nested subgroups. Selection is read from ConsentDialogViewModel by matching the group id.
 * Tapping the icon calls selectMediaPartnerGroup with that id, so on recomposition the section
 * follows the view model's state.
 */
package unnamed

import android.annotation.SuppressLint
import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.R
import com.prividex.consentmax.model.MediaPartnerGroup

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun MediaPartnerGroupSection(
    mediaPartnerGroup: MediaPartnerGroup,
    selectedBackgroundColor: Color,
    unSelectedBackgroundColor: Color
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so sections
    // under the same owner share one instance.
    val consentDialogViewModel = viewModel<ConsentDialogViewModel>()
    // If no entry has this group's id, isSelected defaults to true, which keeps the partner and
    // subgroup lists hidden.
    val mediaGroupItem =
        consentDialogViewModel.mediaPartnerGroups.value.firstOrNull { it.id == mediaPartnerGroup.id }
    val isSelected = mediaGroupItem?.isSelected?.value ?: true

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.3f))
        )

        Spacer(Modifier.height((16 * 1f).dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)

        ) {
            // When selected, the add icon labelled "Agrandir" shows and the lists are hidden; when
            // unselected, the minus icon labelled "Réduire" shows and the lists are expanded.
            Icon(
                painter = painterResource(if (isSelected) R.drawable.add_icon else R.drawable.minus_icon),
                contentDescription = if (isSelected) "Agrandir" else "Réduire",
                modifier = Modifier
                    .padding(start = (4 * 1f).dp)
                    .alpha(1f)
                    .clickable {
                        consentDialogViewModel.selectMediaPartnerGroup(
                            mediaPartnerGroup.id
                        )
                    }
            )

            // weight(1f) gives the title all the width left after the icon and badge, which pushes
            // the badge to the row's end.
            Text(
                text = mediaPartnerGroup.title,
                modifier = Modifier.weight(1f),
                color = if (isSelected) selectedBackgroundColor else unSelectedBackgroundColor,
                fontSize = (16 * 1f).sp,
                fontWeight = FontWeight.Bold,
                lineHeight = (22 * 1f).sp
            )

            Text(
                text = mediaPartnerGroup.size().toString(),
                color = unSelectedBackgroundColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 12.sp,

                modifier = Modifier
                    .background(
                        Color(0xFFF1F5F9),
                        shape = RoundedCornerShape(9.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )

        }

        Spacer(modifier = Modifier.height((8 * 1f).dp))

        // AndroidView runs factory only when the TextView is first created; with no update lambda,
        // later changes to the text or colors are not reapplied.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth(),
            factory = { context ->
                TextView(context).apply {
                    // COMPACT mode separates block-level HTML elements with single line breaks
                    // rather than blank lines.
                    text = Html.fromHtml(mediaPartnerGroup.text, Html.FROM_HTML_MODE_COMPACT)
                    setTextColor(selectedBackgroundColor.toArgb())
                    // The TextView textSize setter takes scaled pixels, the same unit as the sp
                    // sizes of the Compose texts above.
                    textSize = 14f * 1f
                    // Additive spacing is 0, so the line height comes only from the multiplier
                    // applied to the font's natural line height.
                    setLineSpacing(0f, 1.2857143f) // 18px / 14px
                }
            }
        )

        // Partenaires du groupe (visibles seulement si pas sélectionné)
        if (!isSelected) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 5.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Emits one MediaPartnerSection per partner in list order; partners receive only
                // the selected color.
                mediaPartnerGroup.mediaPartners.map { partner ->
                    MediaPartnerSection(
                        media = partner,
                        selectedBackgroundColor = selectedBackgroundColor
                    )
                }
                // In a spacedBy column, this zero-height spacer still adds one 16dp gap after the
                // last partner.
                Spacer(modifier = Modifier.height(0.dp))
            }
        }

        // Sous-groupes (visibles seulement si pas sélectionné)
        if (!isSelected) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 5.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Zero-height spacers at both ends add a 16dp gap before the first subgroup and
                // after the last one.
                Spacer(modifier = Modifier.height(0.dp))
                // Each subgroup is drawn by SubMediaPartnerGroupSection with the same two colors
                // passed down.
                mediaPartnerGroup.subMediaPartnerGroups.map { subGroup ->
                    SubMediaPartnerGroupSection(
                        subGroup,
                        selectedBackgroundColor,
                        unSelectedBackgroundColor
                    )
                }
                Spacer(modifier = Modifier.height(0.dp))
            }
        }
    }
}
