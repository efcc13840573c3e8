/*
 * Holds the categories and CMS story blocks for one screen state; both lists default to empty.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.category.Category

data class CategoryLevel0UiState(
    val categories: List<Category> = emptyList(),
    val stories: List<CmsStoryBlock> = emptyList(),
)
