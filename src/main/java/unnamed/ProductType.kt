package unnamed

/** A product category that the cart limits; [stringValue] is the category the cart API names. */
enum class ProductType(val stringValue: String) {
    ALCOHOL("ALCOHOL"),
    WEIGHT("WEIGHT")
}
