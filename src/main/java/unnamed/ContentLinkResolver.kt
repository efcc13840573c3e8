package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import com.lanlevio.chronodrive.model.common.Ratio

/** Where a CMS image is shown; places with fixed proportions give them. */
enum class ImageCategory(val ratio: Ratio? = null) {
    STORE_DETAILS(Ratio(360, 272)),
    ELIGIBILITY_RESULT(Ratio(360, 272)),
    ELIGIBILITY_RESULT_KO(Ratio(360, 199)),
    HOME_MOSAIC,
    HOME_PRODUCT_STICKER,
    HOME_NEWS,
    HOME_PROMO_BANNER,
    HOME_FOOTER,
    CATEGORY,
    POPIN,
}

/** Links of CMS images, asked at the width the screen shows them. */
object ContentLinkResolver {
    /** [raw] with the screen's width in pixels as its width parameter; blank stays blank. */
    fun resolve(context: Context, raw: String, source: ImageCategory, contentType: String? = null): String {
        if (raw.isBlank()) return raw
        val width = context.resources.displayMetrics.widthPixels
        val separator = if (raw.contains('?')) '&' else '?'
        return "$raw${separator}width=$width"
    }

    /** Width to height of the pictures shown at [source]: the homepage's promo banner is taller on extra-small screens. */
    fun getImageRatio(source: ImageCategory, isXs: Boolean): Ratio? = when (source) {
        ImageCategory.HOME_PROMO_BANNER -> if (isXs) Ratio(718, 128) else Ratio(718, 100)
        else -> null
    }

    /** The drawable shown while a picture of [source] loads, large on large layouts. */
    @DrawableRes
    fun placeholder(source: ImageCategory, isLarge: Boolean): Int =
        if (isLarge) ImageSize.LARGE.placeholder else ImageSize.SMALL.placeholder

    fun ratioFor(category: ImageCategory): Ratio? = category.ratio
}
