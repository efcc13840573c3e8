package unnamed

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

/**
 * The call to action of a CMS block: a button [width] wide filled in the CMS [nuance], its label in
 * a colour readable on it; a tap runs [onClick] while [enabled].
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
    val containerColor = CmsNuance.colorCompose(nuance)
    PrimaryButton(
        modifier = modifier.width(width),
        text = text,
        onClick = onClick,
        enabled = enabled,
        backgroundColor = containerColor,
        contentColor = if (containerColor == ThemeColors.white) ThemeColors.textPrimary else ThemeColors.white,
    )
}
