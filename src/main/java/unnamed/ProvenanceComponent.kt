package unnamed

/** The screen part a product was added from, as the cart provenance names it. */
enum class ProvenanceComponent {
    SUGGEST,
    ORDER,
    LIST,
    NEWS,
    PROMO,
    FAVORITES,
    NONE,
    ARBO,
    SEARCH,
    PUSH_HOME,
    SCAN,
    TINDER,
    SUBSTITUTION
}
