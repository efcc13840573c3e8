/*
 * Shows a consent dialog on a fragment activity when the consent API reports it visible, and
 * stores a seen setting once the user makes a choice. displayConsentIfNeeded builds a config and a
 * signed one-hour token, then fetches dialog details in the activity's lifecycle coroutine. It
 * shows the dialog only after the activity is resumed. Dialog events come back through
 * onDialogEvent, whose seen setting turns off forced display on later calls.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import com.prividex.consentmax.api.AnalyticsEvent
import com.prividex.consentmax.model.Retailer
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import java.security.MessageDigest
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch

class PrividexConsentManagerImpl(
    private val customerRepository: CustomerRepository,
    private val chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
    private val userConnectionProvider: UserConnectionProvider,
    private val settingsRepository: SettingsRepository,
) : PrividexManager {

    override fun displayConsentIfNeeded(activity: FragmentActivity) {
        val prividexBaseURL = chronodriveEnvironmentManager.getPrividexBaseUrl()
        val seen = settingsRepository.isSettingEnabled(SettingsTypeEnum.PREF_PRIVIDEX_CONSENT_SEEN)
        // With forcing on, seen=false gives true; after onDialogEvent stores seen, the same call
        // gives false.
        val forceDisplay = chronodriveEnvironmentManager.isForceDisplay() && !seen
        Logger.info("displayConsentIfNeeded shouldForceDisplay: $forceDisplay")

        val config = ConsentConfig(
            contextProvider = ContextProvider("home", "HOME"),
            null,
            false,
            shouldForceDisplay = forceDisplay,
            false,
            false,
            environment = prividexBaseURL,
            disableTealiumTag = !Utils.isSupported(),
        )
        val retailer = Retailer.CHRONODRIVE
        // Built before the coroutine starts, so a failure here, such as a secret too short for an
        // HMAC key, goes to the caller and not to the catch below.
        val token = buildConsentToken()
        val channel = ConsentChannel.APP

        activity.lifecycleScope.launch {
            try {
                val dialogDetails = ConsentMaxApi.getDialogDetails(retailer, token, config, channel)
                if (dialogDetails?.dialogSettings?.visible == true) {
                    // Suspends until the activity is at least resumed; the lifecycle scope is
                    // cancelled if the activity is destroyed first.
                    activity.lifecycle.withResumed {
                        val fragmentManager = activity.supportFragmentManager
                        // Showing a fragment after state is saved throws, so here the dialog is
                        // skipped and only logged.
                        if (!fragmentManager.isStateSaved) {
                            ConsentDialog(
                                retailer,
                                token,
                                config,
                                dialogDetails,
                                channel,
                                { event, purposeChoiceGroups ->
                                    onDialogEvent(event, purposeChoiceGroups)
                                },
                                null
                            ).show(fragmentManager, "consentMaxDialog")
                        } else {
                            Logger.warning("ConsentMAX dialog ignored: Activity state already saved.")
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.error(e, "Error while fetching Prividex dialog details")
                // ERROR falls into onDialogEvent's else branch, so the seen setting stays unset
                // and a later call may try again.
                onDialogEvent(AnalyticsEvent.ERROR, emptyList())
            }
        }
    }

    /**
     * ViewModelProvider scoped to the dialog returns the view model it already holds, so
     * openCustomize acts on that visible dialog.
     */
    override fun openConsentSettings(activity: FragmentActivity) {
        // The dialog shown on the activity, if any, opens its settings (customize) page.
        (activity.supportFragmentManager.findFragmentByTag("consentMaxDialog") as? ConsentDialog)
            ?.let { ViewModelProvider(it)[ConsentDialogViewModel::class.java].openCustomize() }
    }

    override fun isUserConnected(): Boolean = userConnectionProvider.isConnected()

    private fun buildConsentToken(): String {
        val uuid = customerRepository.customerId
        var email = ""
        // Email stays empty when there is no customer, no email or an empty one.
        customerRepository.customer?.email?.let { if (it.isNotEmpty()) email = it }

        // One hour ahead: now plus 3,600,000 ms.
        val expirationDate =
            Date(System.currentTimeMillis() + 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds)

        // hmacShaKeyFor picks the HMAC-SHA size from the key length and rejects secrets shorter
        // than 32 bytes.
        val key = Keys.hmacShaKeyFor(
            chronodriveEnvironmentManager.getConsentSecret().toByteArray()
        )

        val digest = MessageDigest.getInstance("SHA-256")
        // The SHA-256 digest of the email as lowercase hex, two digits per byte: 32 bytes give 64
        // characters.
        val md5Email = digest.digest(email.toByteArray()).joinToString("") { "%02x".format(it) }

        return Jwts.builder()
            .claims(
                mapOf(
                    "iss" to Retailer.CHRONODRIVE.id,
                    "sub" to uuid,
                    "email" to md5Email
                )
            )
            .expiration(expirationDate)
            .signWith(
                key,
            )
            .compact()
    }

    private fun onDialogEvent(
        event: AnalyticsEvent,
        purposeChoiceGroups: List<PurposeChoiceGroup>,
    ) {
        Logger.info("onDialogEvent $event")
        // Only these four events mark consent as seen; any other event, ERROR included, is only
        // logged above.
        when (event) {
            AnalyticsEvent.REJECT_ALL,
            AnalyticsEvent.ACCEPT_ALL,
            AnalyticsEvent.CUSTOM_CHOICES,
            AnalyticsEvent.DISMISS,
                -> {
                Logger.info("onDialogEvent set PREF_PRIVIDEX_CONSENT_SEEN")
                settingsRepository.enableSetting(SettingsTypeEnum.PREF_PRIVIDEX_CONSENT_SEEN)
            }

            else -> {
            }
        }
    }

}
