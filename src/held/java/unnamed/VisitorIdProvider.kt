/*
 * Supplies a persisted visitor id that expires after configuration.visitorDuration() days and is
 * replaced by a fresh random UUID when it is expired or absent.
 */
package unnamed

import io.piano.android.analytics.model.VisitorStorageMode
import java.util.UUID
import java.util.concurrent.TimeUnit

class VisitorIdProvider(
    private val configuration: PianoConfiguration,
    private val prefsStorage: PrivacyPrefsStorage,
) : KeyedFlagSource {

    override val name: String
        get() {
            val currentTime = currentTimeMillis()
            val visitorId = prefsStorage.storedVisitorId()?.takeIf {
                if (prefsStorage.storedVisitorTime() == 0L)
                    prefsStorage.setStoredVisitorTime(currentTime)
                // The id is valid while its stored time plus the duration is still ahead: with 30
                // days, an id stamped 10 days ago stays, and one stamped 31 days ago is replaced.
                val isValid = prefsStorage.storedVisitorTime() +
                        TimeUnit.DAYS.toMillis(configuration.visitorDuration().toLong()) > currentTime
                // RELATIVE mode re-stamps on every valid read, so the expiry slides forward with
                // use.
                if (isValid && configuration.visitorStorageMode() == VisitorStorageMode.RELATIVE) {
                    prefsStorage.setStoredVisitorTime(currentTime)
                }
                isValid
            }
            return visitorId ?: createVisitorId()
        }

    var newVisitor = false

    override val isEnabled: Boolean
        get() = newVisitor

    private fun createVisitorId(): String {
        val uid = UUID.randomUUID().toString()
        prefsStorage.setStoredVisitorId(uid)
        prefsStorage.setStoredVisitorTime(currentTimeMillis())
        return uid
    }

    internal open fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
