/*
 * Loads the CMS category header only for shop lists that have a category id, and returns null
 * otherwise without calling the CMS manager.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderContent

internal class CategoryHeaderFetcher(
    private val viewModel: ProductListViewModel,
    private val categoryId: String?,
) {
    suspend operator fun invoke(): CmsCategoryHeaderContent? {
        if (!viewModel.isShopList) return null
        val id = categoryId ?: return null
        return viewModel.cmsManager.getCategoryHeaderAsync(id)
    }
}
