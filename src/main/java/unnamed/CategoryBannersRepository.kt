package unnamed

import com.lanlevio.chronodrive.model.category.banner.CategoryBanners

/**
 * Loads a category's banners, which may throw ApiException, and records which banner ids were
 * dismissed.
 */
interface CategoryBannersRepository {

    @Throws(ApiException::class)
    suspend fun getBannersAsync(categoryId: String): CategoryBanners

    fun isBannerDismissed(id: String): Boolean

    fun dismissBanner(id: String)

}
