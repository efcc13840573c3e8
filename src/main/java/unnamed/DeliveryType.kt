package unnamed

/** Delivery slot type, read by name from the deliveries API. */
enum class DeliveryType {
    HOME_DELIVERY,
    DRIVE
}
