/*
 * Composable helper that decodes a bitmap resource into an Image, caching the result across
 * recompositions. The cache is keyed on the resource's resolved value. decodeBitmapResource
 * requires the drawable to be a BitmapDrawable and converts its bitmap.
 */
package unnamed

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalResources

@Composable
fun imageResource(source: Image.Source, id: Int): Image {
    val resources = LocalResources.current
    val value = remember { TypedValue() }
    resources.getValue(id, value, true)
    // Keyed on the resolved string, so the same id resolving to another file decodes again.
    return remember(value.string!!.toString()) {
        source.decodeBitmapResource(
            res = resources,
            id = id
        )
    }
}

fun Image.Source.decodeBitmapResource(
    res: Resources,
    id: Int,
): Image {
    val bitmap = res.getDrawable(id, null).let { drawable ->
        (drawable as BitmapDrawable).bitmap
    }
    return bitmap.toImage()
}
