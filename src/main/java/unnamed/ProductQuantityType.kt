package unnamed

enum class ProductQuantityType {
    ADD_TO_CART,
    REMOVE_FROM_CART
}
