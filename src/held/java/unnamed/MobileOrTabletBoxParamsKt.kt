/*
 * Picks the top, start and end padding and the background color for a content box from resource
 * flags and the screen orientation, and bundles them into a MobileOrTabletBoxParams. The caller's
 * defaults are copied into local vars, and the orientation branch then overwrites some of them
 * according to the device class.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.ui.MobileOrTabletBoxParams

@Composable
internal fun mobileOrTabletBoxParams(
    boxPaddingTop: Dp = 16.dp,
    boxPaddingTopTablet: Dp = 40.dp,
    boxPaddingStart: Dp = 40.dp,
    boxPaddingEnd: Dp = 64.dp,
    boxPaddingEndLandscapeTablet: Dp = 128.dp,
    boxPaddingStartXlTablet: Dp = 40.dp,
    boxPaddingEndNonLandscapeXlTablet: Dp = 112.dp,
    boxMaxWidthXlTablet: Dp = 376.dp,
): MobileOrTabletBoxParams {
    // is_tablet is checked before is_large_tablet in both orientation branches, so when both flags
    // are true the tablet values win.
    val isTablet = booleanResource(R.bool.is_tablet)
    val isLargeTablet = booleanResource(R.bool.is_large_tablet)
    var boxPaddingStart = boxPaddingStart
    var boxPaddingEnd = boxPaddingEnd
    var boxPaddingTop = boxPaddingTop
    // The background depends only on is_twolines, not on orientation or device class.
    val boxBackground = if (booleanResource(R.bool.is_twolines)) {
        ThemeColors.primary()
    } else {
        ThemeColors.surface()
    }

    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    when {
        isLandscape -> {
            when {
                isTablet -> {
                    boxPaddingTop = boxPaddingTopTablet
                    boxPaddingEnd = boxPaddingEndLandscapeTablet
                }

                isLargeTablet -> {
                    boxPaddingTop = boxPaddingTopTablet
                    boxPaddingStart = boxPaddingStartXlTablet
                    boxPaddingEnd = boxMaxWidthXlTablet
                }

                else -> {
                    // On devices with neither tablet flag, the horizontal padding is dropped
                    // entirely while the top padding keeps the caller's value, 16dp by default.
                    boxPaddingStart = 0.dp
                    boxPaddingEnd = 0.dp
                }
            }
        }

        else -> {
            when {
                // In portrait, a tablet only raises the top padding, from 16dp to 40dp by default,
                // and keeps the caller's start and end padding.
                isTablet -> {
                    boxPaddingTop = boxPaddingTopTablet
                }

                isLargeTablet -> {
                    boxPaddingTop = boxPaddingTopTablet
                    boxPaddingStart = boxPaddingStartXlTablet
                    boxPaddingEnd = boxPaddingEndNonLandscapeXlTablet
                }

                else -> {
                    boxPaddingStart = 0.dp
                    boxPaddingEnd = 0.dp
                }
            }
        }
    }

    return MobileOrTabletBoxParams(
        boxPaddingStart = boxPaddingStart,
        boxPaddingEnd = boxPaddingEnd,
        boxPaddingTop = boxPaddingTop,
        boxBackground = boxBackground,
    )
}
