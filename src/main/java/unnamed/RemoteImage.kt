package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.R

/** Size class of a remote image: small ones (icons, thumbnails) and large ones (products, banners). */
enum class ImageSize(@DrawableRes val placeholder: Int, @DrawableRes val error: Int) {
    SMALL(R.drawable.image_placeholder_small, R.drawable.image_error_small),
    LARGE(R.drawable.image_placeholder_large, R.drawable.image_error_large),
}

/**
 * An image loaded from [url]: [placeholder] while it loads, [error] when it cannot be had (by
 * default those of its [size]).
 */
@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    url: String?,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = null,
    size: ImageSize = ImageSize.LARGE,
) {
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = painterResource(placeholder ?: size.placeholder),
        error = painterResource(error ?: size.error),
        fallback = painterResource(error ?: size.error),
        contentScale = contentScale,
    )
}
