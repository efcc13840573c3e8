package unnamed

import com.melvarel.sdk.SMInAppMessage
import com.melvarel.sdk.SMInAppRefreshType
import com.melvarel.sdk.SMManager

/** What the app reads from the push SDK's in-app messages and settings. */
object MelvarelHelper {
    /** The user profile a message is sent to; empty when it is for every user. */
    fun messageKey(message: SMInAppMessage): String? = message.profile

    /**
     * In-app messages are enabled again at the refresh rate the SDK was started with; the app starts it
     * without one (which would never fetch), so they are then fetched at the SDK's shortest rate, as the
     * notification center reads them on every resume.
     */
    @Suppress("UNUSED_PARAMETER")
    fun enableArgument(smManager: SMManager): SMInAppRefreshType =
        SMManager.inAppMessageRefreshType ?: SMInAppRefreshType.Minutely
}
