package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

/**
 * The action text of a CMS banner, underlined in the banner's nuance ([color] is the CMS nuance
 * name); on one line when [isMaxLines]. A tap runs [onClick].
 */
@Composable
fun SubtitleText(
    text: String,
    color: String?,
    isMaxLines: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = modifier
            .noRippleClickable(onClick)
            .semantics { role = Role.Button },
        color = CmsNuance.colorCompose(color),
        style = TypographyStyles.caption.copy(textDecoration = TextDecoration.Underline),
        maxLines = if (isMaxLines) 1 else Int.MAX_VALUE,
        overflow = TextOverflow.Ellipsis,
    )
}
