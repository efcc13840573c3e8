/*
 * Casts each emitted value to DeliveryMode? and stores it in the view model. When the user is not
 * connected, it also copies the repository's address and eligibility, but only if delivery
 * information exists.
 */
package unnamed

class DeliveryModeCollector<T>(private val viewModel: HomepageViewModel) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        val mode = value as DeliveryMode?
        Logger.log("Delivery mode has changed to $mode")
        viewModel.updateDeliveryModeType(mode)
        if (!viewModel.isViewModelUserConnected()) {
            val anon = viewModel.getAddressRepository().deliveryInformation()
            if (anon != null) {
                viewModel.updateDeliveryAddress(anon.addressSingleLine())
                viewModel.updateAddressEligible(anon.isEligibleToHomeDelivery)
            }
        }
    }
}
