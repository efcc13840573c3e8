package unnamed

import java.time.LocalDate

/** True when today (the app's date, which debug builds can pin) is the signed-in customer's birthday. */
class IsCustomerBirthdayUseCase(
    private val customerRepository: CustomerRepository,
    private val dateManager: DateManager,
) {
    operator fun invoke(): Boolean {
        val birthDate = customerRepository.customer?.birthDate()?.take(10) ?: return false
        val birthday = runCatching { LocalDate.parse(birthDate) }.getOrNull() ?: return false
        val today = dateManager.getCurrentDate()
        return birthday.month == today.month && birthday.dayOfMonth == today.dayOfMonth
    }
}
