package unnamed

/**
 * Platform-specific attributes applicable to a paragraph.
 *
 * @param emojiSupportMatch the emoji support match mode.
 * @param includeFontPadding whether font padding is included.
 */
class PlatformParagraphStyle(
    emojiSupportMatch: EmojiSupportMatch = EmojiSupportMatch.Default,
    includeFontPadding: Boolean = false
) {

    /**
     * Platform-specific attributes applicable to a paragraph.
     *
     * @param includeFontPadding whether font padding is included.
     */
    constructor(includeFontPadding: Boolean) :
        this(emojiSupportMatch = EmojiSupportMatch.Default, includeFontPadding = includeFontPadding)

    /** The emoji support match mode. */
    val emojiSupportMatch: EmojiSupportMatch = emojiSupportMatch

    /** Whether font padding is included. */
    val includeFontPadding: Boolean = includeFontPadding

    /**
     * Returns [other] if it is non-null, otherwise this style.
     */
    fun merge(other: PlatformParagraphStyle?): PlatformParagraphStyle {
        // This is not a field-by-field merge. A non-null other replaces this style entirely.
        return other ?: this
    }

    /**
     * Compares the same two fields that hashCode combines, so equal styles always hash alike.
     */
    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is PlatformParagraphStyle -> false
            includeFontPadding != other.includeFontPadding -> false
            emojiSupportMatch != other.emojiSupportMatch -> false
            else -> true
        }

    override fun hashCode() =
        includeFontPadding.hashCode() * 31 + emojiSupportMatch.hashCode()

    override fun toString() =
        "PlatformParagraphStyle(" +
            "includeFontPadding=$includeFontPadding, emojiSupportMatch=" +
            "$emojiSupportMatch)"

    companion object {
        /** Default values for [PlatformParagraphStyle]. */
        val Default: PlatformParagraphStyle =
            PlatformParagraphStyle(EmojiSupportMatch.Default, false)
    }
}
