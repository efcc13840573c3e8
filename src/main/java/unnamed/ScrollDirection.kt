package unnamed

/** Which way the slot list slides when another day is chosen. */
enum class ScrollDirection {
    SCROLL_DEFAULT,
    SCROLL_TO_LEFT,
    SCROLL_TO_RIGHT,
}
