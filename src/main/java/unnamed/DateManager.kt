package unnamed

import java.time.LocalDate
import java.time.LocalDateTime

/** The app's "now": the real clock, or a date pinned for testing in a non-production build. */
interface DateManager {
    fun setSelectedDateTime(dateTime: LocalDateTime)

    fun clearDebugDate()

    fun getSelectedDateTime(): LocalDateTime?

    fun getCurrentDate(): LocalDate

    fun setFeatureEnabled(isEnabled: Boolean)

    fun isFeatureEnabled(): Boolean?

    fun getCurrentDateTime(): LocalDateTime
}
