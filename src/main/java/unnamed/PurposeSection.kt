/*
 * Draws one consent purpose: its title and text, plus a checkbox in CHECKBOX mode or a
 * reject/accept radio pair when the mode's value matches RADIO, then 10dp of space. Selection
 * state is read from the view model's purposeGroups by finding the group with purposeGroup.id and
 * then the choice with purpose.id. Every control writes back only through setPurposeEnabled with
 * purpose.id. The explicit material3 CheckboxDefaults import takes precedence over the object of
 * the same name in this package.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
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
import com.prividex.consentmax.model.Purpose
import com.prividex.consentmax.model.PurposeGroup
import com.prividex.consentmax.model.Radios
import com.prividex.consentmax.model.SelectMode

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun PurposeSection(purpose: Purpose, purposeGroup: PurposeGroup, radios: Radios, selectMode: SelectMode, fontColor: Color,
                   subColor: Color, ) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so sections under
    // the same owner read and write one shared state.
    val dialogViewModel: ConsentDialogViewModel = viewModel()
    dialogViewModel.purposeGroups
    // UI
    Column(Modifier.fillMaxWidth()) {
        Row {
            if (selectMode == SelectMode.CHECKBOX) {
                // A missing group, a missing choice or a null checked value all give false, so the
                // box shows unchecked.
                val enabled = dialogViewModel.purposeGroups.value
                    .firstOrNull { it.id == purposeGroup.id }
                    ?.purposeChoices
                    ?.firstOrNull { it.id == purpose.id }
                    ?.checked?.value == true
                Checkbox(
                    checked = enabled,
                    onCheckedChange = { dialogViewModel.setPurposeEnabled(purpose.id, it) },
                    modifier = Modifier.scale(1f),
                    colors = CheckboxDefaults.colors(checkedColor = fontColor)
                )
            }
            Column {
                // Title and text use subColor; fontColor only tints the selected checkbox and
                // radio buttons.
                Text(purpose.title, fontSize = 16.sp, color = subColor, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)
                Text(purpose.text, fontSize = 14.sp, color = subColor, fontWeight = FontWeight.Medium, lineHeight = 18.sp)
            }
        }
        if (selectMode.value == SelectMode.RADIO.value) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // True only when checked is explicitly false. If the choice is missing or checked
                // is null, both isRejected and isAccepted are false and neither radio is selected.
                val isRejected = dialogViewModel.purposeGroups.value
                    .firstOrNull { it.id == purposeGroup.id }
                    ?.purposeChoices
                    ?.firstOrNull { it.id == purpose.id }
                    ?.checked?.value == false
                RadioButton(
                    isRejected,
                    onClick = { dialogViewModel.setPurposeEnabled(purpose.id, false) },
                    Modifier.scale(1f),
                    colors = RadioButtonDefaults.colors(selectedColor = fontColor)
                )
                Text(radios.reject, fontSize = 14.sp, color = subColor, fontWeight = FontWeight.Medium, lineHeight = 18.sp)
                Spacer(Modifier.width(16.dp))
                val isAccepted = dialogViewModel.purposeGroups.value
                    .firstOrNull { it.id == purposeGroup.id }
                    ?.purposeChoices
                    ?.firstOrNull { it.id == purpose.id }
                    ?.checked?.value == true
                RadioButton(
                    isAccepted,
                    onClick = { dialogViewModel.setPurposeEnabled(purpose.id, true) },
                    Modifier.scale(1f),
                    colors = RadioButtonDefaults.colors(selectedColor = fontColor)
                )
                Text(radios.accept, fontSize = 14.sp, color = subColor, fontWeight = FontWeight.Medium, lineHeight = 18.sp)
            }
        }
        // Placed after both branches, so the gap follows every purpose whatever its mode.
        Spacer(Modifier.height(10.dp))
    }
}
