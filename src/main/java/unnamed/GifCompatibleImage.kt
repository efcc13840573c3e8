package unnamed

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.lanlevio.chronodrive.model.common.Ratio

/**
 * Renders url with Coil and adds an animated GIF decoder only when the URL looks like a GIF; other
 * formats use the loader's default decoders.
 */
@Composable
fun GifCompatibleAsyncImage(
    modifier: Modifier = Modifier,
    url: String,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes errorRes: Int? = null,
    @DrawableRes placeholderRes: Int? = null,
) {
    val context = LocalContext.current

    // 1. Configurar ImageLoader con decodificadores adicionales según API level
    val imageLoader =
        run {
            val builder = ImageLoader.Builder(context)

            // Añadir decodificadores para GIF si es necesario
            val shouldAddGifSupport =
                url.lowercase().let { urlLowercase ->
                    urlLowercase.endsWith(".gif") || urlLowercase.contains("format=gif")
                }

            // Lowercasing makes the check case-insensitive, so "A.GIF" matches; "a.gif?v=1"
            // matches only if it also contains "format=gif", because endsWith also sees the query.
            if (shouldAddGifSupport) {
                val componentRegistry = ComponentRegistry.Builder()

                // ImageDecoder exists only from API 28 (P), so older devices need Coil's
                // GifDecoder instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Para API 28+ usar ImageDecoderDecoder
                    componentRegistry.add(ImageDecoderDecoder.Factory())
                } else {
                    // Para API inferiores usar GifDecoder
                    componentRegistry.add(GifDecoder.Factory())
                }

                // Extra components are registered only on the GIF path; for other URLs the builder
                // keeps its default set.
                builder.components(componentRegistry.build())
            }

            builder.build()
        }

    // 2. Cargar recursos como Painter
    val errorPainter = errorRes?.let { resId -> painterResource(id = resId) }

    // A null resource id gives a null painter, so AsyncImage draws nothing for that state.
    val placeholderPainter = placeholderRes?.let { resId -> painterResource(id = resId) }

    // 3. Renderizar AsyncImage con el ImageLoader configurado
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = errorPainter,
        contentScale = contentScale,
    )
}


/**
 * Builds the loader the same way as GifCompatibleAsyncImage, but takes the placeholder and error
 * painters from ratio and size instead of resource ids, and reuses the error painter as the
 * fallback.
 */
@Composable
fun GifCompatibleAsyncImageWithRatio(
    modifier: Modifier = Modifier,
    url: String,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    ratio: Ratio? = null,
    size: ImageSize = ImageSize.LARGE,
    minSize: Dp = 0.dp,
    maxSize: Dp = 8.dp
) {
    val context = LocalContext.current

    // 1. Configurar ImageLoader con decodificadores adicionales según API level
    val imageLoader =
        run {
            val builder = ImageLoader.Builder(context)

            // Añadir decodificadores para GIF si es necesario
            val shouldAddGifSupport =
                url.lowercase().let { urlLowercase ->
                    urlLowercase.endsWith(".gif") || urlLowercase.contains("format=gif")
                }

            if (shouldAddGifSupport) {
                val componentRegistry = ComponentRegistry.Builder()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Para API 28+ usar ImageDecoderDecoder
                    componentRegistry.add(ImageDecoderDecoder.Factory())
                } else {
                    // Para API inferiores usar GifDecoder
                    componentRegistry.add(GifDecoder.Factory())
                }

                builder.components(componentRegistry.build())
            }

            builder.build()
        }

    // 2. Obtener los Painter según ratio y tamaño
    val errorPainter = intrinsicPainter(ratio, size, maxSize, minSize)
    val placeholderPainter = placeholderPainter(ratio, size, maxSize, minSize)

    // 3. Renderizar AsyncImage con el ImageLoader configurado
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = errorPainter,
        fallback = errorPainter,
        contentScale = contentScale,
    )
}

/** The placeholder drawn while a picture of [size] loads. */
@Composable
fun placeholderPainter(ratio: Ratio?, size: ImageSize, maxSize: Dp, minSize: Dp) = painterResource(size.placeholder)

/** The drawable shown in place of a picture of [size] that could not be loaded. */
@Composable
fun intrinsicPainter(ratio: Ratio?, size: ImageSize, maxSize: Dp, minSize: Dp) = painterResource(size.error)
