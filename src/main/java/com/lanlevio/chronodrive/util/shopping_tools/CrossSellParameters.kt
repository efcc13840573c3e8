/*
 * Reuses the parent's levels but sets level1 to "cross-sell", replacing any parent value.
 */
package com.lanlevio.chronodrive.util.shopping_tools

class CrossSellParameters: SubstitutionParameters() {

    init {
        level1 = "cross-sell"
    }

}
