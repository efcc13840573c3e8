/*
 * Shows a read-only exposed dropdown for choosing a phone indicator from a key-to-label map. The
 * only state it keeps is whether the menu is expanded. The caller owns the selection: picking an
 * item reports its key through `onSelectedItemChanged` and closes the menu, and the caller passes
 * the new `selectedItem` back in.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneIndicatorDropdownMenu(
    modifier: Modifier = Modifier,
    selectedItem: String,
    onSelectedItemChanged: (String) -> Unit,
    mapItems: Map<String, String>,
    enabled: Boolean = true,
    hasError: Boolean = false
) {
    // `remember` keeps this flag across recompositions only, so the menu starts closed whenever
    // the composable re-enters composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Narrower menu on tablets
    val isTablet = booleanResource(R.bool.isTablet)
    // The callback ignores the value it receives and simply toggles, so every anchor tap flips the
    // menu open or closed.
    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = { isExpanded = !isExpanded},
        modifier = modifier
    ){
        // The field displays `selectedItem` exactly as given and knows nothing of the map.
        DropdownMenuTextField(
            Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, true).padding(top = 8.dp),
            selectedItem,
            isExpanded,
            enabled
        )
        // The menu takes 40% of the available width on tablets and 80% otherwise.
        ExposedDropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier
                .background(MenuBackgroundColor)
                .fillMaxWidth(if (isTablet) 0.4f else 0.8f)
        ){
            // Items appear in the map's iteration order. Each item shows the value but reports the
            // key.
            mapItems.forEach {
                (key, value) ->
                DropdownMenuItem(
                    text = { Text(text = value, color = MenuItemTextColor) },
                    onClick = {
                        onSelectedItemChanged(key)
                        isExpanded = false
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
                )
            }
        }
    }
}
