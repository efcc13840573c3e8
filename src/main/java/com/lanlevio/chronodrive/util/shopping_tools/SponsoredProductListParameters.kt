/*
 * Fixes level1, then overlays every non-null level of a fresh FiltersParameters onto this
 * instance.
 */
package com.lanlevio.chronodrive.util.shopping_tools

class SponsoredProductListParameters : OpecoParameters() {
    init {
        level1 = "selection partenaire"
        with(ShoppingToolsHelper) {
            merge(FiltersParameters())
        }
    }
}
