package unnamed

import android.content.Context
import com.lanlevio.chronodrive.model.common.Ratio

/** Where a CMS image is shown; each place has its own proportions. */
enum class ImageCategory(val ratio: Ratio) {
    STORE_DETAILS(Ratio(360, 272)),
    ELIGIBILITY_RESULT(Ratio(360, 272)),
    ELIGIBILITY_RESULT_KO(Ratio(360, 199)),
}

/** Links of CMS images, asked at the width the screen shows them. */
object ContentLinkResolver {
    /** [raw] with the screen's width in pixels as its width parameter; blank stays blank. */
    fun resolve(context: Context, raw: String, source: ImageCategory): String {
        if (raw.isBlank()) return raw
        val width = context.resources.displayMetrics.widthPixels
        val separator = if (raw.contains('?')) '&' else '?'
        return "$raw${separator}width=$width"
    }

    fun ratioFor(category: ImageCategory): Ratio = category.ratio
}
