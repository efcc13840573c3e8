/*
 * Stand-in for Piano Analytics (io.piano.android:analytics, not served). A plain analytics
 * stand-in: the tracker keeps the visitor's privacy mode and a visitor id, and events sent to it go
 * nowhere (no collection server is reached from this machine).
 */
package io.piano.android.analytics

import android.content.Context
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.PrivacyMode
import java.util.UUID

class PianoAnalytics private constructor(val configuration: Configuration) {

    /** The visitor's privacy mode, the configured default until the app changes it. */
    class PrivacyModesStorage(var currentMode: PrivacyMode)

    val privacyModesStorage = PrivacyModesStorage(configuration.defaultPrivacyMode)

    val visitorId: String = UUID.randomUUID().toString()

    fun sendEvents(vararg events: Event) {
        // collected nowhere
    }

    companion object {
        @Volatile
        private var instance: PianoAnalytics? = null

        @JvmStatic
        fun init(context: Context, configuration: Configuration): PianoAnalytics =
            PianoAnalytics(configuration).also { instance = it }

        @JvmStatic
        fun getInstance(): PianoAnalytics =
            instance ?: throw IllegalStateException("PianoAnalytics.init() was not called")
    }
}
