/*
 * Draws a dismissible cross-sell banner that leads to another screen when tapped.
 * ProductCrossSellBanner picks one of two layouts from isPersistent and autoDismiss, and
 * CrossSellBannerTrailingButton draws its trailing control. The banner's own visible flag starts
 * true and is set false only by the timer. Taps on the body go to onNavigateToCrossSellRequested,
 * and dismissal goes to onCrossSellBannerDismissRequested. The caller decides what happens after
 * either callback.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Draws a different trailing control per mode. Persistent banners get a circular outlined icon,
 * and all others get a "go to" label with an arrow. It has no click handler of its own, so taps
 * reach the clickable that encloses it.
 */
@Composable
fun CrossSellBannerTrailingButton(isPersistent: Boolean) {
    if (isPersistent) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .border(1.dp, ThemeColors.primary, RoundedCornerShape(50))
                .semantics {
                    // The button role only labels the node for accessibility. The enclosing
                    // banner's noRippleClickable does the actual work.
                    role = Role.Button
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.cross_sell_banner_icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = ThemeColors.primary,
            )
        }
    } else {
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {
                role = Role.Button
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = stringResource(id = R.string.go_to),
                style = TypographyStyles.caption,
                color = ThemeColors.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.width(2.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_keyboard_arrow_right),
                contentDescription = stringResource(id = R.string.go_to),
                modifier = Modifier
                    .size(16.dp)
                    .semantics {
                        // The image's contentDescription is hidden here, so the merged node takes
                        // its label from the visible text, not from a second copy of it.
                        hideFromAccessibility()
                    },
                colorFilter = ColorFilter.tint(ThemeColors.primary),
            )
        }
    }
}

@Composable
fun ProductCrossSellBanner(
    modifier: Modifier = Modifier,
    isPersistent: Boolean = false,
    autoDismiss: Boolean = true,
    onCrossSellBannerDismissRequested: () -> Unit,
    onNavigateToCrossSellRequested: () -> Unit,
) {
    // This is remembered state that starts true. Nothing in this file sets it back to true after
    // the timer hides the banner.
    var visible by remember { mutableStateOf(true) }

    // Hides the banner automatically after 4 seconds unless it is persistent
    LaunchedEffect(key1 = Unit) {
        if (!isPersistent && autoDismiss) {
            // The delay is 4000 ms. If the banner leaves composition first, the coroutine is
            // cancelled and the dismiss callback is not called.
            delay(4000L)
            // Clearing visible starts the fadeOut. The callback is then called right away, without
            // waiting for the animation to finish.
            visible = false
            onCrossSellBannerDismissRequested()
        }
    }

    val shape = RoundedCornerShape(8.dp)
    AnimatedVisibility(
        modifier = Modifier.semantics(mergeDescendants = false) {
            isContainer = true
            isTraversalGroup = true
        },
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // This branch is the tall 76dp card used when the banner is neither persistent nor
        // auto-dismissed. Because no timer runs here, only the close button or the caller can end
        // it.
        if (!autoDismiss && !isPersistent) {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(76.dp)
                    .shadow(12.dp, shape = shape)
                    .background(
                        color = ThemeColors.surface,
                        shape = shape
                    )
                    .border(2.dp, ThemeColors.primary, shape)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .noRippleClickable {
                        onNavigateToCrossSellRequested()
                    }.semantics(mergeDescendants = true) {
                        isTraversalGroup = true
                    },
                contentAlignment = Alignment.CenterStart,
            ) {
                // align(Center) overrides the Box's CenterStart for this column, so the icon,
                // title and trailing label stack in the middle.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.cross_sell_banner_icon_2),
                            contentDescription = null,
                            modifier = Modifier
                                .size(32.dp)
                                .semantics {
                                    hideFromAccessibility()
                                },
                        )
                        Spacer(modifier = Modifier.width(4.dp))

                        AppText(
                            modifier = Modifier,
                            text = stringResource(id = R.string.cross_sell_banner_go_to).uppercase(),
                            style = TypographyStyles.subtitle,
                            color = ThemeColors.primary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    // The card always shows the label-and-arrow variant, because a persistent
                    // banner never reaches this branch.
                    CrossSellBannerTrailingButton(false)
                }

                // The close button only calls the dismiss callback and leaves visible unchanged,
                // so the caller must remove or hide the banner.
                IconButton(
                    onClick = { onCrossSellBannerDismissRequested() },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp)
                        .semantics {
                            role = Role.Button
                        },
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                    )
                }
            }
        } else {
            // This row covers persistent banners and auto-dismissing banners. It is shorter, at
            // 58dp, and the trailing control sits on the same line as the text.
            Row(
                modifier = modifier
                    .height(58.dp)
                    .addIf(!isPersistent) { shadow(12.dp, shape = shape) }
                    .background(
                        color = ThemeColors.surface,
                        shape = shape
                    )
                    .addIf(!isPersistent) { border(2.dp, ThemeColors.primary, shape) }
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .noRippleClickable {
                        onNavigateToCrossSellRequested()
                    },
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.cross_sell_banner_icon_2),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .semantics {
                            hideFromAccessibility()
                        },
                )
                Spacer(modifier = Modifier.width(4.dp))

                AppText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.cross_sell_banner_go_to).uppercase(),
                    style = TypographyStyles.subtitle,
                    color = ThemeColors.primary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // This shows the circular icon when the banner is persistent and the label with an
                // arrow otherwise.
                CrossSellBannerTrailingButton(isPersistent)
            }
        }
    }
}
