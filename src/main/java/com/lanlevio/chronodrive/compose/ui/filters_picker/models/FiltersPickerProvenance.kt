/*
 * Enumerates picker provenances, each carrying a string value equal to its own name.
 */
package com.lanlevio.chronodrive.compose.ui.filters_picker.models

enum class FiltersPickerProvenance(val value: String) {
    SEARCH("SEARCH"),
    BOUTIQUE("BOUTIQUE"),
    RAYON("RAYON"),
    SHOPPING("SHOPPING"),
    FAVORITE("FAVORITE");
}
