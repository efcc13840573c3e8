package unnamed

/** Outcome of adding one product to the cart; [stringValue] is the API returnType. */
enum class ReturnType(val stringValue: String) {
    SUCCESS("SUCCESS"),
    NO_STOCK("NO_STOCK"),
    NO_STOCK_AFTER("NO_STOCK_AFTER"),
    NOT_ENOUGH_STOCK("NOT_ENOUGH_STOCK"),
    HOME_DELIVERY_RESTRICTION("HOME_DELIVERY_RESTRICTION")
}
