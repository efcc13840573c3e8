/*
 * Fixes level1; chainable setters store the initial product id in level2 and the origin in level3.
 */
package com.lanlevio.chronodrive.util.shopping_tools

open class SubstitutionParameters : AllParameters() {
    init {
        level1 = "substitution"
    }

    fun initialProductId(id: String) = apply {
        level2 = id
    }

    fun origin(origin: String) = apply {
        level3 = origin
    }
}
