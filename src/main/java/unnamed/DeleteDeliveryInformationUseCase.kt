package unnamed

/** Removes the customer's home-delivery address from the account. */
class DeleteDeliveryInformationUseCase(private val customerRepository: CustomerRepository) {
    suspend operator fun invoke(): Result<Unit> = customerRepository.deleteDeliveryInformation()
}
