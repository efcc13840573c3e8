/*
 * Holds a title, its categories and an optional current category, empty or null by default.
 */
package unnamed

import com.lanlevio.chronodrive.model.category.Category

data class CategoryLevel2UiState(
    val categoryTitle: String = "",
    val categories: List<Category> = emptyList(),
    val currentCategory: Category? = null
)
