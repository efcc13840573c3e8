package unnamed

/** How often a CMS popin may show; [frequency] is the CMS "display_frequency" value. */
enum class DisplayFrequency(val frequency: String) {
    NONE("NONE"),
    ALWAYS("ALWAYS"),
    ONCE_A_WEEK("ONCE_A_WEEK"),
    TWO_TIMES_A_DAY("TWO_TIMES_A_DAY")
}
