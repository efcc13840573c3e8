package unnamed

/** A screen that switches the app between drive and home delivery and reports how it went. */
interface DeliveryModeSwitcher {
    fun switchToHomeDelivery()

    fun switchToDrive()

    fun switchDeliveryMode(targetMode: DeliveryMode)

    fun showErrorSnackbar()

    fun showSuccessSnackbar()
}
