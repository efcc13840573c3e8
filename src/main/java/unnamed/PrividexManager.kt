package unnamed

import androidx.fragment.app.FragmentActivity

/** The consent dialog (ConsentMAX) of the signed-in customer: shown when the consent service asks. */
interface PrividexManager {
    fun displayConsentIfNeeded(activity: FragmentActivity)

    fun openConsentSettings(activity: FragmentActivity)

    fun isUserConnected(): Boolean
}
