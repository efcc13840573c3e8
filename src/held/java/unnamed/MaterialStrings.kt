/*
 * Maps a MaterialStringId to its Android string, read from the resources of the current
 * composition's Context.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun getString(stringId: Int): String {
    androidx.compose.ui.platform.h.c().current
    val androidResources = LocalContext.current.resources
    val stringSet = MaterialStringId.Companion
    // Each id is checked in turn with MaterialStringId.sameId. The snackbar pane title comes from
    // MaterialStringRes and the other seven labels from UiStringRes; an id matching none of the
    // eight yields an empty string.
    return when {
        MaterialStringId.sameId(stringId, stringSet.navigationMenu()) -> androidResources.getString(UiStringRes.navigation_menu)
        MaterialStringId.sameId(stringId, stringSet.closeDrawer()) -> androidResources.getString(UiStringRes.close_drawer)
        MaterialStringId.sameId(stringId, stringSet.closeSheet()) -> androidResources.getString(UiStringRes.close_sheet)
        MaterialStringId.sameId(stringId, stringSet.defaultErrorMessage()) -> androidResources.getString(UiStringRes.default_error_message)
        MaterialStringId.sameId(stringId, stringSet.dropdownMenu()) -> androidResources.getString(UiStringRes.dropdown_menu)
        MaterialStringId.sameId(stringId, stringSet.rangeStart()) -> androidResources.getString(UiStringRes.range_start)
        MaterialStringId.sameId(stringId, stringSet.rangeEnd()) -> androidResources.getString(UiStringRes.range_end)
        MaterialStringId.sameId(stringId, stringSet.snackbarPaneTitle()) -> androidResources.getString(MaterialStringRes.mc2_snackbar_pane_title)
        else -> ""
    }
}
