/*
 * Loads category banners from the API and stores banner dismissals as booleans in
 * SharedPreferences, keyed by banner id. The preferences come from a Dagger Lazy that is resolved
 * on first use.
 */
package unnamed

import android.content.SharedPreferences

import androidx.core.content.edit
import dagger.Lazy

import com.lanlevio.chronodrive.model.category.banner.CategoryBanners

class CategoryBannerManagerImpl(
    private val lazyPreferences: Lazy<SharedPreferences>,
    private var chronodriveApiServiceManager: ApiServiceManager,
) : CategoryBannersRepository {

    /**
     * Caches the Dagger Lazy's result, so get() runs once, on the first preference read or write.
     */
    private val preferencesLazy = lazy { lazyPreferences.get() }

    private val preferences: SharedPreferences get() = preferencesLazy.value

    override suspend fun getBannersAsync(categoryId: String): CategoryBanners {
        return chronodriveApiServiceManager.categoryProductService.getCategoryBanner(categoryId).unwrap()
    }

    override fun isBannerDismissed(id: String): Boolean {
        // An id that was never dismissed reads as false.
        return preferences.getBoolean(id, false).also { dismissed ->
            Logger.log("isBannerDismissed = $dismissed for id $id")
        }
    }

    override fun dismissBanner(id: String) {
        preferences.edit { putBoolean(id, true) }
    }
}
