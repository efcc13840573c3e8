package unnamed

/**
 * What a category page's banner shows: hidden by default; the texts, colour name and picture of a
 * CMS monetization banner, or the picture of a sponsored one.
 */
data class BannerUiState(
    val isVisible: Boolean = false,
    val nuance: String = "BLACK",
    val headerText: String = "",
    val mainText: String = "",
    val footerText: String = "",
    val url: String = "",
)
