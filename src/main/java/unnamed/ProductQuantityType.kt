package unnamed

/** [trackingValue] is the analytics event a quantity change sends. */
enum class ProductQuantityType(val trackingValue: String) {
    ADD_TO_CART("product.add_to_cart"),
    REMOVE_FROM_CART("product.remove_from_cart")
}
