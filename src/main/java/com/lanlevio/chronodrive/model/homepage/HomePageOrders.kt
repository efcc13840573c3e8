/*
 * Groups up to four optional homepage orders and exposes the ones that are present as an ordered
 * list for counting and position lookup.
 */
package com.lanlevio.chronodrive.model.homepage

data class HomePageOrders(
    val driveReadyOrderData: HomepageOrder?,
    val driveWithoutKioskReadyOrderData: HomepageOrder?,
    val deliveryReadyOrderData: HomepageOrder?,
    val inProgressOrderData: HomepageOrder?,
) {
    /**
     * Returns -1 when the order is not in the list, and matching uses equals.
     */
    fun getIndexOf(order: HomepageOrder): Int =
        nonNullOrders().indexOf(order)

    fun count(): Int =
        nonNullOrders().size

    /**
     * The kiosk-less drive order comes before the drive order, unlike the declaration order, so
     * indexes follow this list.
     */
    fun nonNullOrders(): List<HomepageOrder> =
        listOfNotNull(
            driveWithoutKioskReadyOrderData,
            driveReadyOrderData,
            deliveryReadyOrderData,
            inProgressOrderData
        )
}
