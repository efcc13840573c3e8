/*
 * Lists the label kinds; only VINTAGE and BABY codes are compared against feature codes.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.origin

enum class ProductLabelTypeEnum(val value: String) {
    ORIGIN(""),
    VINTAGE("57"),
    BABY("105"),
    NONE(""),
}
