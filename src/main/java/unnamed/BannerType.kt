package unnamed

/** The kind of banner shown in a product list. */
enum class BannerType {
    NONE,
    DLC,
    FAVORITE,
    PUSH_LIST,
    SEARCH_BANNER,
    DISCOUNT_LVD,
    DISCOUNT_RATE,
    LOYALTY_AMOUNT,
    LOYALTY_LVD,
    LOYALTY_RATE
}
