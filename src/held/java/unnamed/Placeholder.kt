/*
 * Builds Compose painters for error and loading placeholder images. The error and loading
 * functions each choose a large or small vector drawable from the requested width and pass it to
 * placeholderImagePainter. That function loads the vector and converts the offsets and a square
 * side from dp to pixels with the current density. It then wraps these, with the ratio's integer
 * size, in an IntrinsicImagePainter. A null ratio yields null through every entry point, so
 * callers must handle a missing painter.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.common.Ratio

@Composable
internal fun errorPlaceholderImagePainter(
    ratio: Ratio?,
    placeholderImageWidth: PlaceholderWidth,
    offsetX: Dp,
    offsetY: Dp,
): IntrinsicImagePainter? {
    // Any width other than LARGE gets the small error drawable.
    val resId =
        if (placeholderImageWidth == PlaceholderWidth.LARGE) {
            R.drawable.ic_file_picture_error_large
        } else {
            R.drawable.ic_file_picture_error_small
        }
    return placeholderImagePainter(ratio, placeholderImageWidth, resId, offsetX, offsetY)
}

@Composable
internal fun loadingPlaceholderImagePainter(
    ratio: Ratio?,
    placeholderImageWidth: PlaceholderWidth,
    offsetX: Dp,
    offsetY: Dp,
): IntrinsicImagePainter? {
    val resId =
        if (placeholderImageWidth == PlaceholderWidth.LARGE) {
            R.drawable.ic_file_picture_loading_large
        } else {
            R.drawable.ic_file_picture_loading_small
        }
    return placeholderImagePainter(ratio, placeholderImageWidth, resId, offsetX, offsetY)
}

@Composable
internal fun placeholderImagePainter(
    ratio: Ratio?,
    placeholderImageWidth: PlaceholderWidth,
    @DrawableRes resId: Int,
    offsetX: Dp,
    offsetY: Dp,
): IntrinsicImagePainter? {
    // Returns before reading LocalDensity or loading the vector, so a null ratio does no resource
    // work.
    if (ratio == null) return null
    val density = LocalDensity.current
    // Square placeholder whose side depends on the requested width
    val placeholderImageSize =
        if (placeholderImageWidth == PlaceholderWidth.LARGE) {
            // Example: at density 2.0, LARGE gives a 200 by 200 pixel size and any other width
            // gives 80 by 80.
            with(density) { 100.dp.toPx() }
        } else {
            with(density) { 40.dp.toPx() }
        }.let { side -> Size(side, side) }
    val intrinsicImagePainter =
        ImageVector.vectorResource(id = resId)
            .let { imageVector ->
                IntrinsicImagePainter(
                    imageVector,
                    ratio.toIntSize(),
                    with(density) { offsetX.toPx() },
                    with(density) { offsetY.toPx() },
                    placeholderImageSize,
                )
            }
    return intrinsicImagePainter
}
