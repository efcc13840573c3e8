package com.lanlevio.chronodrive.model.category.filter

/**
 * Defines base object attributes
 *
 * @property code A code can be a category code, a sub-category code, a brand name, etc...
 * @property label A label can be a category label, a sub-category label, a price range, etc...
 * @property values Contains a list of filter
 * @property parentCode Can be the label, or code of the previous filter level
 * @property isSelected Flag to store filter's state
 */
sealed interface FilterInterface {
    /**
     * Because the interface is sealed, implementations are limited to this module and package,
     * such as Filter and Sort. This keeps a when over them exhaustive.
     */
    val code: String?
    val label: String?
    val values: List<Filter>?
    val parentCode: String?
    var isSelected: Boolean

    /**
     * Toggles filter's isSelected value
     */
    fun toggleSelected()
}
