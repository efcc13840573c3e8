/*
 * Renders one collapsible purpose group as a divider, a header row, and, when expanded, the group
 * text plus a PurposeSection per purpose. The header row holds a group switch, the title and an
 * expand/collapse icon. Collapsed and checked state come from the shared ConsentDialogViewModel's
 * purposeGroups, matched by id, not from the PurposeGroup argument. The switch and icon route
 * through setGroupEnabled and toggleGroupExpanded, so only the view model changes that state.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.lanlevio.chronodrive.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prividex.consentmax.model.PurposeGroup
import com.prividex.consentmax.model.Radios
import com.prividex.consentmax.model.SelectMode

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun CollapsablePurposeGroupSection(
    purposeGroup: PurposeGroup,
    radios: Radios,
    selectMode: SelectMode,
    primaryColor: Color,
    secondaryColor: Color,
    tertiaryColor: Color
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so sections
    // under the same owner share one view model and its group state.
    val viewModel = viewModel<ConsentDialogViewModel>()

    Column(modifier = Modifier.fillMaxWidth()) {
        val groupState = viewModel.purposeGroups.value.find { it.id == purposeGroup.id }
        // A group missing from the view model, or one whose collapsed value is null, is shown
        // collapsed.
        val isCollapsed = groupState?.collapsed?.value ?: true

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.Black.copy(alpha = 0.3f))
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Header avec titre et toggle
        Row {
            // The switch is on only when the group is found and every choice is checked. all() on
            // an empty choice list gives true, while a missing group gives false.
            Switch(
                colors = SwitchDefaults.colors(
                    checkedThumbColor = primaryColor,
                    checkedTrackColor = primaryColor.copy(alpha = 0.3f)
                ),
                modifier = Modifier.alpha(1f),
                checked = viewModel.purposeGroups.value.find { it.id == purposeGroup.id }
                    ?.purposeChoices?.all { it.checked.value } ?: false,
                onCheckedChange = { checked ->
                    setGroupEnabled(viewModel, purposeGroup, checked)
                }
            )
            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) gives the title the leftover width, pushing the icon to the row's end.
            Text(
                text = purposeGroup.title,
                color = tertiaryColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
                lineHeight = 24.sp
            )

            // The icon shows add while collapsed and minus while expanded, and tapping it asks the
            // view model to flip that state.
            Icon(
                painter = painterResource(if (isCollapsed) R.drawable.add_icon else R.drawable.minus_icon),
                contentDescription = if (isCollapsed) "Agrandir" else "Réduire",
                modifier = Modifier.padding(start = 4.dp).alpha(1f)
                    .clickable { toggleGroupExpanded(viewModel, purposeGroup) }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Contenu dépliable
        if (!isCollapsed) {
            // Description du groupe
            Text(
                text = purposeGroup.text,
                color = tertiaryColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 18.sp
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Purposes individuels
            purposeGroup.purposes.map { purpose ->
                PurposeSection(
                    purpose,
                    purposeGroup,
                    radios,
                    selectMode,
                    secondaryColor,
                    tertiaryColor
                )
            }
        }
    }
}

/**
 * Sends the switch's new value for the whole group by id; how individual choices follow is left to
 * the view model.
 */
fun setGroupEnabled(viewModel: ConsentDialogViewModel, purposeGroup: PurposeGroup, enabled: Boolean) {
    viewModel.setGroupEnabled(purposeGroup.id, enabled)
}

fun toggleGroupExpanded(viewModel: ConsentDialogViewModel, purposeGroup: PurposeGroup) {
    viewModel.toggleGroupExpanded(purposeGroup.id)
}
