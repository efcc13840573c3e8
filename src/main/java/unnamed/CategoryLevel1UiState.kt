/*
 * Holds a category title and a category list, both empty by default.
 */
package unnamed

import com.lanlevio.chronodrive.model.category.Category

data class CategoryLevel1UiState(
    val categoryTitle: String = "",
    val categories: List<Category> = emptyList()
)
