package unnamed

/**
 * How the customer gets the order: picked up at a drive, or delivered at home. [type] is the value
 * the API carries (header X-Chronodrive-Site-Mode, site and order "mode").
 */
enum class DeliveryMode(val type: String) {
    DRIVE("DRIVE"),
    HOME_DELIVERY("HOME_DELIVERY");

    fun isDeliveryHome(): Boolean = this == HOME_DELIVERY

    fun isDeliveryDrive(): Boolean = this == DRIVE

    /** The delivery type the analytics events carry ("LAD" for home delivery). */
    val trackingName: String
        get() = if (isDeliveryHome()) "LAD" else "DRIVE"
}
