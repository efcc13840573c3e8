/*
 * After a customer change, refreshes the view model's connected state, delivery address and
 * home-delivery eligibility. It runs the delivery-info use case twice, once for each update.
 */
package unnamed

class CustomerChangeHandler(private val viewModel: HomepageViewModel) {
    suspend fun handle() {
        viewModel.setUserConnectedState(viewModel.isViewModelUserConnected())
        val info = viewModel.getDeliveryInfoUseCase().execute()
        viewModel.updateDeliveryAddress(info?.addressSingleLine())
        val info2 = viewModel.getDeliveryInfoUseCase().execute()
        viewModel.updateAddressEligible(info2 != null && info2.isEligibleToHomeDelivery)
    }
}
