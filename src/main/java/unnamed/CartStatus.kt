package unnamed

/** Whether the cart kept on the device can still be used with the current site and mode. */
enum class CartStatus {
    VALID,
    INVALID
}
