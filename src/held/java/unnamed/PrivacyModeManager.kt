/*
 * Decides which privacy mode governs analytics storage and which storage features that mode
 * permits. When the consents manager requires consent, the mode is read from the consent recorded
 * for the PA product, and nothing is persisted. Otherwise the mode comes from preferences, and
 * falls back to the configured default once the stored choice expires. setPrivacyMode updates the
 * in-memory mode, then persistMode writes it with a fresh expiry and clears the data of each
 * feature the new mode forbids. The preferences storage calls back into isFeatureAllowed through
 * the checker set at construction.
 */
package unnamed

import io.piano.android.analytics.model.PrivacyMode
import io.piano.android.analytics.model.PrivacyStorageFeature
import io.piano.android.consents.models.Product
import java.util.concurrent.TimeUnit

class PrivacyModeManager(
    val configuration: AnalyticsConfiguration,
    val prefsStorage: PrivacyPrefsStorage,
    val pianoConsents: PianoConsentsManager?
) {

    companion object {
        /**
         * Holds each concrete feature except the ALL marker, so persistMode can test and clear
         * each one separately.
         */
        private val storageFeatures = PrivacyStorageFeature.values().filterNot { it == PrivacyStorageFeature.ALL }
    }

    private val consentRequired = pianoConsents?.consentConfiguration?.requireConsent == true

    init {
        prefsStorage.featureAllowedChecker = ::isFeatureAllowed
    }

    private val registeredModes: Set<PrivacyMode> = setOf(
        PrivacyMode.NO_CONSENT,
        PrivacyMode.NO_STORAGE,
        PrivacyMode.OPTIN,
        PrivacyMode.OPTOUT,
        PrivacyMode.EXEMPT,
        PrivacyMode.CUSTOM
    )

    private var storedMode: PrivacyMode = configuration.defaultPrivacyMode
    /**
     * Declared after registeredModes and storedMode because resolveMode reads both while the
     * object is being built.
     */
    private var activeMode: PrivacyMode = resolveMode()

    private fun consentModeFromConsents(): PrivacyMode {
        val consents = pianoConsents?.consents ?: emptyMap()
        val consentId = pianoConsents?.productPurposes?.get(Product.PA)
        // Missing consents, a missing consent id for PA, or no entry for that id all yield
        // NO_CONSENT.
        return consents[consentId]?.mode?.let { PrivacyMode.toPrivacyMode(it) } ?: PrivacyMode.NO_CONSENT
    }

    fun resolveMode(): PrivacyMode {
        // In consent mode the result is returned without updating activeMode or storedMode.
        if (consentRequired) return consentModeFromConsents()

        if (storedMode != PrivacyMode.NO_CONSENT && storedMode != PrivacyMode.NO_STORAGE) {
            val currentTime = System.currentTimeMillis()
            val preferenceDate = prefsStorage.privacyExpirationTimestamp
            // A timestamp of 0 counts as never set and goes to the else branch. For example, an
            // expiry of 1000 with now at 2000 resets to the default mode and persists it.
            if (preferenceDate in 1L..currentTime) {
                setPrivacyMode(configuration.defaultPrivacyMode)
            } else {
                val storedVisitorMode = prefsStorage.privacyVisitorMode
                // A stored visitor mode that matches no registered mode also falls back to the
                // default.
                storedMode = registeredModes.find {
                    it.visitorMode == storedVisitorMode
                } ?: configuration.defaultPrivacyMode
            }
        }
        activeMode = storedMode
        return activeMode
    }

    fun isFeatureAllowed(
        privacyStorageFeature: PrivacyStorageFeature
    ): Boolean {
        val privacyMode = if (consentRequired) consentModeFromConsents() else activeMode
        val isAllowedByMode = !privacyMode.forbiddenStorageFeatures
            .contains(PrivacyStorageFeature.ALL) && !privacyMode.forbiddenStorageFeatures
            .contains(privacyStorageFeature)

        val isForbiddenByMode = privacyMode.allowedStorageFeatures
            .contains(PrivacyStorageFeature.ALL) || privacyMode.allowedStorageFeatures
            .contains(privacyStorageFeature)

        // The first check fails when the forbidden list holds ALL or this feature. The
        // second check needs ALL or this feature in the allowed list.
        return isAllowedByMode && isForbiddenByMode
    }

    fun setPrivacyMode(
        value: PrivacyMode
    ) {
        if (consentRequired) Logger2.warning("Calling deprecated privacy mode setter while consents enabled")

        // Throws IllegalArgumentException for an unregistered mode before any state changes.
        require(registeredModes.contains(value)) { "Privacy mode ${value.visitorMode} is not registered." }
        // activeMode must change before persistMode runs, because its feature checks read
        // activeMode to decide what data to clear.
        activeMode = value
        storedMode = value
        persistMode(value)
    }

    private fun persistMode(mode: PrivacyMode) {
        if (consentRequired) return

        prefsStorage.privacyVisitorMode = mode.visitorMode

        // The stored choice expires after the configured number of days
        val now = System.currentTimeMillis()
        // With a lifetime of 30 days this adds 2,592,000,000 ms to now.
        val hoursInMillis = TimeUnit.DAYS.toMillis(configuration.privacyStorageLifetime)
        prefsStorage.privacyExpirationTimestamp = now + hoursInMillis

        prefsStorage.privacyVisitorConsent = mode.visitorConsent

        val forbiddenStorageFeatures = storageFeatures
            .fold(mutableListOf<PrivacyStorageFeature>()) { acc, feature ->
                if (!isFeatureAllowed(feature)) acc += feature
                acc
            }

        forbiddenStorageFeatures.forEach {
            prefsStorage.clearFeatureData(it)
        }
    }
}
