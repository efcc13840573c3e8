package unnamed

import com.lanlevio.chronodrive.model.category.banner.CategoryBanners

interface CategoryBannersRepository {

    @Throws(RepositoryException::class)
    suspend fun getCategoryBanners(categoryId: String): CategoryBanners

    fun hasBanners(id: String): Boolean

    fun clearBanners(id: String)

}
