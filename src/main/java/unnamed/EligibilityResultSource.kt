package unnamed

import android.content.Context

/** Where an image served by the image host is shown (the screens' name for the image's use). */
enum class EligibilityResultSource {
    CATEGORY,
        MONETISATION,
    FEATURED_SELL,
}

/**
 * A shelf's or banner's image link at the screen's width ([ContentLinkResolver.resolve]), asked in
 * [format] when one is given; blank stays blank.
 */
fun ContentLinkResolver.resolve(context: Context, raw: String, source: EligibilityResultSource, format: String? = null): String {
    val resolved = resolve(context, raw, ImageCategory.ELIGIBILITY_RESULT)
    if (resolved.isBlank() || format == null) return resolved
    return "$resolved&format=$format"
}
