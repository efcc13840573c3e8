package unnamed

import com.lanlevio.chronodrive.model.category.Breadcrumb
import com.lanlevio.chronodrive.model.category.Category

/** The shelves (categories) of the current store. */
interface CategoryManager {
    /** The names of the shelf's levels, from the top one down, or null when the shelf is not known. */
    fun getShelfLevels(shelf: Category): ShelfLevels?

    /** The breadcrumb completed with the levels above its first entry. */
    suspend fun getFullBreadcrumb(breadcrumb: List<Breadcrumb>): List<Breadcrumb>
}

/** A shelf's level names, the first being the top level. */
class ShelfLevels(private val names: List<String?>) {
    fun level1(): String? = names.getOrNull(0)

    fun level2(): String? = names.getOrNull(1)

    fun level3(): String? = names.getOrNull(2)

    fun level4(): String? = names.getOrNull(3)
}
