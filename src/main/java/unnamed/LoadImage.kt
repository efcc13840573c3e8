package unnamed

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.lanlevio.chronodrive.model.common.Ratio

/** An image loaded from [model] in the proportions of [ratio]; [onError] when it cannot be had. */
@Composable
fun LoadImage(
    modifier: Modifier = Modifier,
    model: Any?,
    contentScale: ContentScale = ContentScale.Fit,
    ratio: Ratio? = null,
    onError: () -> Unit = {},
) {
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = if (ratio != null) modifier.aspectRatio(ratio.numerator.toFloat() / ratio.denominator) else modifier,
        contentScale = contentScale,
        onError = { onError() },
    )
}
