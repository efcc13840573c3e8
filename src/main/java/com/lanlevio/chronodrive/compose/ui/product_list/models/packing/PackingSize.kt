/*
 * Three packing sizes, each carrying a string value equal to its own name.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.packing

enum class PackingSize(val value: String) {
    SMALL("SMALL"),
    MEDIUM("MEDIUM"),
    LARGE("LARGE")
}
