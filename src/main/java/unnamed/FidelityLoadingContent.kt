/*
 * Draws a loading placeholder: a header skeleton above a content skeleton in a centered column.
 * Both are inset by a side padding chosen from boolean resources.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import androidx.compose.ui.Alignment

@Composable
fun FidelityLoadingContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
        ) {
        val isPremier = booleanResource(R.bool.is_fidelity_membership)
        val isPremiumCgu = booleanResource(R.bool.is_fidelity_membership_cgu)
        val isWhiteBranding = booleanResource(R.bool.is_white_branding)
        // The CGU flag is checked before the membership flag, so when both are true the CGU values
        // win. For example, CGU with white branding gives 273.dp per side, and no flags give
        // 20.dp.
        val horizontalPaddingHeader = when {
            isPremiumCgu && isWhiteBranding -> 273.dp
            isPremiumCgu -> 115.dp
            isPremier && isWhiteBranding -> 216.dp
            isPremier -> 64.dp
            else -> 20.dp
        }
        FidelityHeaderSkeleton(
            modifier = Modifier.padding(
                start = horizontalPaddingHeader,
                end = horizontalPaddingHeader,
                top = 206.dp
            )
        )
        // Fixed 26.dp gap between the header and content skeletons.
        Spacer(modifier = Modifier.height(26.dp))
        // Spans the full width minus the same side padding as the header.
        FidelityContentSkeleton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPaddingHeader)
        )
    }
}
