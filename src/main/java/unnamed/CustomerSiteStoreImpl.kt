/*
 * A StateFlow mirror of a few preferences entries, read lazily on first access. updateSite writes
 * the preferences first and then the flows, so a collector never sees a value that was not stored.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanlevio.chronodrive.model.user.CustomerSite
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The stores a visitor (no account) chose, one per delivery mode, and the mode in use; kept in the
 * app's preferences so a restart keeps them.
 */
class CustomerSiteStoreImpl(private val lazyPreferences: Lazy<SharedPreferences>) : CustomerSiteStore {

    /**
     * The Dagger Lazy delays loading the preferences until the flows or updateSite first need
     * them.
     */
    private val preferences: SharedPreferences get() = lazyPreferences.get()

    private val site by lazy {
        MutableStateFlow(
            CustomerSite(
                driveSiteId = preferences.getString(PREF_DRIVE_SITE_ID, "").orEmpty(),
                deliverySiteId = preferences.getString(PREF_DELIVERY_SITE_ID, "").orEmpty(),
            )
        )
    }

    private val mode by lazy {
        // A missing or unknown stored mode matches no entry's type, so it falls back to DRIVE.
        MutableStateFlow(
            DeliveryMode.entries.firstOrNull { it.type == preferences.getString(PREF_MODE, null) } ?: DeliveryMode.DRIVE
        )
    }

    override fun updateSite(siteId: String, mode: DeliveryMode, shouldUpdateCurrentMode: Boolean) {
        // Only the site of the given mode changes. For example, HOME_DELIVERY with "42" sets
        // deliverySiteId to "42" and keeps driveSiteId.
        val updated = if (mode.isDeliveryHome()) site.value.copy(deliverySiteId = siteId) else site.value.copy(driveSiteId = siteId)
        preferences.edit {
            putString(PREF_DRIVE_SITE_ID, updated.driveSiteId)
            putString(PREF_DELIVERY_SITE_ID, updated.deliverySiteId)
            if (shouldUpdateCurrentMode) putString(PREF_MODE, mode.type)
        }
        site.value = updated
        // The mode flow changes only together with its stored value, when shouldUpdateCurrentMode
        // is set.
        if (shouldUpdateCurrentMode) this.mode.value = mode
    }

    override fun getSiteFlow(): StateFlow<CustomerSite> = site.asStateFlow()

    override fun getModeFlow(): StateFlow<DeliveryMode> = mode.asStateFlow()

    private companion object {
        // These keys name data already stored on devices; renaming them would lose the visitor's
        // choices.
        const val PREF_DRIVE_SITE_ID = "PREF_DISCOVERY_DRIVE_SITE_ID"
        const val PREF_DELIVERY_SITE_ID = "PREF_DISCOVERY_DELIVERY_SITE_ID"
        const val PREF_MODE = "PREF_DISCOVERY_DELIVERY_MODE"
    }
}
