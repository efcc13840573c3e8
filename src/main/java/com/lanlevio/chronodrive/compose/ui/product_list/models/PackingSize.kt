/*
 * Lists three packing sizes, each carrying a string value equal to its constant name.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

enum class PackingSize(val value: String) {
    SMALL(value = "SMALL"),
    MEDIUM(value = "MEDIUM"),
    LARGE(value = "LARGE")
}
