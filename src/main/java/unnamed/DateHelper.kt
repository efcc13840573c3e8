package unnamed

import java.time.LocalDateTime

/** Dates of the account tab's time-boxed promotions. */
object DateHelper {
    /**
     * The without-kiosk promotion runs alongside the account tab's widgets promotion, which ends on
     * 8 October 2025 at 23:59 (AccountViewModel.checkWidgetOnboarding); the end minute still counts.
     */
    private val WITHOUT_KIOSK_PROMOTION_END: LocalDateTime = LocalDateTime.of(2025, 10, 8, 23, 59)

    fun isWithinWithoutKioskPromotionPeriod(now: LocalDateTime): Boolean = !now.isAfter(WITHOUT_KIOSK_PROMOTION_END)
}
