package unnamed

/** The kind of popin a display preference is kept for. */
enum class PopinMode {
    NONE,
    MERCH,
    LAD_ELIGIBILITY_WELCOME
}
