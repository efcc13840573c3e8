package unnamed

/** The screens the main screen's bottom tabs switch between (SHELVES_LEVEL_1: a shelf opened as the shelves root). */
enum class MainFragmentType {
    HOME,
    SHELVES,
    SHELVES_LEVEL_1,
    FAVORITES,
    ACCOUNT,
}
