/*
 * Wraps the Piano Analytics SDK behind PianoManager, and initialize must succeed before the calls
 * that touch the SDK do anything but return early. The enabled flag maps to an opt-in or exempt
 * privacy mode, both at init and on later toggles. Visitor IDs are cached locally on load and fall
 * back to the tracker's live value. sendEvents logs the payload to Crashlytics, converts the map
 * entries into typed properties and sends them as one event.
 */
package unnamed

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.Event
import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

class PianoTracker : PianoManager {

  /**
   * Cached copy of the tracker's visitor id; it is null until loadVisitorId runs, and again after
   * clearVisitorId.
   */
  private var visitorId: String? = null
  private var trackingEnabled = false
  private var initialized = false

  /**
   * Returns null before initialize succeeds, so the callers' safe calls become no-ops instead of
   * reaching the SDK singleton.
   */
  fun getTracker(): PianoAnalytics? =
          if (isInitialized())
            PianoAnalytics.getInstance()
          else
            null

  override fun setTrackingEnabled(isEnabled: Boolean) {
    trackingEnabled = isEnabled
    getTracker()?.let {
      Logger.info("updateIsTrackingEnabled to $isEnabled")
      // Enabled maps to OPTIN and disabled to EXEMPT, the same mapping that initialize uses.
      val mode = if (isEnabled) PrivacyMode.OPTIN else PrivacyMode.EXEMPT
      it.privacyModesStorage.currentMode = mode
    }
  }

  override fun initialize(context: Context, isEnabled: Boolean) {
    Logger.debug("Piano should initialize (isEnabled = $isEnabled")
    if (initialized) {
      Logger.debug("Piano already initialized")
      // A repeat call only reapplies the enabled flag; the configuration is not rebuilt.
      setTrackingEnabled(isEnabled)
      return
    }
    val mode = if (isEnabled) PrivacyMode.OPTIN else PrivacyMode.EXEMPT
    val configuration = Configuration.Builder("analytics.example", 628078, privacyMode = mode, ignoreLimitedAdTracking = true).build()
    PianoAnalytics.init(context, configuration)
    // Set after PianoAnalytics.init, so if that call throws, a later initialize runs it again.
    initialized = true
    trackingEnabled = isEnabled
  }

  override fun clearVisitorId() {
    Logger.debug("Clearing visitor ID")
    visitorId = null
  }

  override fun getVisitorId(): String? {
    if (!isInitialized()) {
      Logger.debug("Requested visitorId but Piano is not initialized yet")
      return null
    }
    Logger.debug("Getting visitor ID $visitorId // Tracker id is ${getTracker()?.visitorId}")
    // A cleared or never-loaded cached ID falls back to the tracker's current visitor id.
    return visitorId ?: getTracker()?.visitorId
  }

  override fun loadVisitorId() {
    Logger.debug("Loading visitor ID")
    visitorId = getTracker()?.visitorId
    Logger.debug("Visitor ID loaded $visitorId")
  }

  override fun sendEvents(eventName: String, pageData: HashMap<String, Any?>) {
    if (!initialized) {
      Logger.info("Piano is not initialized")
      return
    }
    // This check only logs; the event is still built and sent below.
    if (!trackingEnabled) {
      Logger.info("Piano is disabled (exempt mode)")
    }
    val crashlytics = FirebaseCrashlytics.getInstance()
    crashlytics.log("sendEvents name:$eventName")
    val entrySet = pageData.entries
    // Records the raw payload in the Crashlytics log, one "key:... value:..." line per entry,
    // before any conversion.
    crashlytics.log("pageData entries:\n${entrySet.joinToString("\n", transform = ::entryToString)}")

    // Each entry becomes a typed property; null values are skipped
    val properties = ArrayList<Property>()
    entrySet.forEach {
      try {
        // Int, Long, Double and Boolean keep their type, and anything else is turned into a
        // string, so a Float 1.5f becomes "1.5".
        when (val v = it.value) {
          is Int -> properties.add(Property(PropertyName(it.key), v))
          is Long -> properties.add(Property(PropertyName(it.key), v))
          is Double -> properties.add(Property(PropertyName(it.key), v))
          is Boolean -> properties.add(Property(PropertyName(it.key), v))
          else -> v?.let { value -> properties.add(Property(PropertyName(it.key), value.toString())) }
        }
      } catch (e: Exception) {
        // Exceptions go to Crashlytics only while tracking is enabled; the failing entry is
        // dropped and the loop goes on.
        if (trackingEnabled) crashlytics.recordException(e)
        Logger.error(e, "sendEvents")
      }
    }
    getTracker()?.sendEvents(Event.Builder(eventName)
            .properties(properties)
            .build())
  }

  fun isInitialized(): Boolean = initialized

  companion object {
    private fun entryToString(it: Map.Entry<*, *>) =
      "key:${it.key} value:${it.value}"
  }
}
