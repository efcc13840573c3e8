package unnamed

/** Kind of a homepage popin, as stored with the customer's popin preferences. */
enum class PopinType {
    MERCH,
}
