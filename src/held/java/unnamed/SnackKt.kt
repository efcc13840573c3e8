/*
 * AppSnack draws a rounded, colored banner with a type icon, a label, a close button and an
 * optional progress bar. With hasProgress set, a launched effect moves the progress target from 0
 * to 1. A linear 5000 ms tween then fills the bar, and its finish listener calls onClose. As a
 * result, the snack dismisses itself after about five seconds. The close button calls onClose at
 * any time, and without progress that button is the only way to close.
 */
package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun AppSnack(
    modifier: Modifier = Modifier,
    snackEnum: SnackType,
    label: String,
    hasProgress: Boolean = true,
    onClose: () -> Unit
) {
    // This is the animation target. It starts at 0 and is set to 1 once by the effect at the
    // bottom, which starts the countdown.
    val progress = remember { mutableFloatStateOf(0f) }

    // Tweens linearly toward the target over 5000 ms. The finished listener closes the snack only
    // when hasProgress is set. Without progress the target stays 0, so no tween runs at all.
    val animatedProgress by animateFloatAsState(
        targetValue = progress.floatValue,
        animationSpec = tween(durationMillis = 5000, easing = LinearEasing),
        label = "",
        finishedListener = {
            if (hasProgress) {
                onClose()
            }
        }
    )

    // Destructures icon, tint and background for the type. Because the when is used as a value,
    // every SnackType needs a branch. PROMO reuses the ALERT look, and OLE reuses the WARNING
    // look.
    val (iconResource, textColor, backgroundColor) = when (snackEnum) {
        SnackType.SUCCESS -> {
            Triple(
                R.drawable.round_check_circle_24,
                AppColors.textPrimary(),
                AppColors.successBackground()
            )
        }
        SnackType.ALERT -> {
            Triple(
                R.drawable.round_info_24,
                AppColors.textPrimary(),
                AppColors.alertBackground()
            )
        }
        SnackType.INFO -> {
            Triple(
                R.drawable.round_info_24,
                AppColors.textPrimary(),
                AppColors.accent()
            )
        }

        SnackType.WARNING -> {
            Triple(
                R.drawable.round_warning_24,
                AppColors.accent(),
                AppColors.warningBackground()
            )
        }

        SnackType.PROMO -> {
            Triple(
                R.drawable.round_info_24,
                AppColors.textPrimary(),
                AppColors.alertBackground()
            )
        }

        SnackType.OLE -> {
            Triple(
                R.drawable.round_warning_24,
                AppColors.accent(),
                AppColors.warningBackground()
            )
        }
    }

    // The clip comes before the background, so the fill takes the 4dp rounded corners. Only the
    // top is padded. The spacer and the progress bar give the bottom edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(top = 16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(
                    id = iconResource
                ),
                contentDescription = null,
                tint = textColor,
                modifier = Modifier.size(24.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) gives the label the leftover row width, which keeps the close button
            // pinned at the end.
            AppText(
                text = label,
                color = textColor,
                style = TypographyStyles.heading3,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .semantics { role = Role.Button }
            )

            // Calls onClose right away, without waiting for the progress tween.
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(24.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.round_close_24),
                    contentDescription = null,
                    tint = textColor,
                )
            }

            Spacer(modifier = Modifier.width(16.dp))
        }

        Spacer(
            modifier = Modifier.height(12.dp)
        )

        // The bar is shown only with hasProgress. It reads animatedProgress through a lambda and
        // sits flush with the bottom edge.
        if (hasProgress) {
            LinearProgressIndicator(
                progress = { animatedProgress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp),
                color = AppColors.progressColor(),
                trackColor = AppColors.progressTrack(),
            )
        }
    }

    // Keyed on the progress value. The first run sees 0 and writes 1, which starts the tween. The
    // relaunch after that change writes 1 again, so the state does not change and no second tween
    // starts.
    LaunchedEffect(progress.floatValue) {
        if (hasProgress)
            progress.floatValue = 1f
    }
}
