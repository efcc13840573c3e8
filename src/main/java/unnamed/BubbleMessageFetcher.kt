/*
 * Fetches the CMS bubble message for category, shop or search lists, and returns null for any
 * other list without calling the CMS manager.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cms.bubble.CmsBubbleMessageContent

internal class BubbleMessageFetcher(
    private val viewModel: ProductListViewModel,
    private val pageKey: String?,
    private val pageId: String?,
) {
    suspend operator fun invoke(): CmsBubbleMessageContent? {
        if (!viewModel.isCategoryList && !viewModel.isShopList && !viewModel.isSearchList) {
            return null
        }
        // Search lists pass a null page type; category and shop lists pass "category".
        val pageType = if (viewModel.isSearchList) null else "category"
        return viewModel.cmsManager.getCmsMessage(
            pageType,
            pageKey,
            pageId
        )
    }
}
