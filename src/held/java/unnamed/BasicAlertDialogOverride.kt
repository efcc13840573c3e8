/*
 * Provides the default BasicAlertDialog: it opens a platform Dialog using the caller's dismiss
 * callback and properties, then places the caller's content in a centered Box whose width stays
 * between DialogMinWidth and DialogMaxWidth.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog

internal object DefaultBasicAlertDialogOverride : ComposableContent2 {
    @Composable
    override fun BasicAlertDialog(params:DialogParams) {
        Dialog(onDismissRequest = params.onDismissRequest, properties = params.properties) {
            val d = localizedString(StringKey(R.string.m3c_dialog))
            // The Box's descendants are not merged into its semantics node, so it holds only the
            // localized dialog description. The trailing true makes the Box pass its minimum
            // constraints on to the content.
            Box(params.modifier.sizeIn(minWidth=DialogMinWidth, maxWidth=DialogMaxWidth).semantics(mergeDescendants=false) {
                contentDescription = d
            }, Alignment.Center, true) {
                params.content()
            }
        }
    }
}
