package unnamed

import android.content.Context

/** Where a CMS image is shown. */
enum class ImageCategory {
    ELIGIBILITY_RESULT,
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
}
