package unnamed

/** Whether the signed-in customer belongs to a customer segment (the without-kiosk offer targets them). */
class IsWithoutKioskSegmentUseCase(private val customerRepository: CustomerRepository) {
    operator fun invoke(): Boolean = customerRepository.customer?.hasSegments() == true
}
