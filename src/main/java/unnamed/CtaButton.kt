package unnamed

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

/**
 * The call to action of a CMS block: an outlined button [width] wide, its label in the CMS
 * [nuance]; a tap runs [onClick] while [enabled].
 */
@Composable
fun CtaButton(
    text: String,
    nuance: String?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    width: Dp,
) {
    SecondaryButton(
        modifier = modifier.width(width),
        text = text,
        onClick = onClick,
        contentColor = CmsNuance.colorCompose(nuance),
        enabled = enabled,
    )
}
