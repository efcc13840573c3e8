/*
 * Parameters whose only addition is a fixed level1 value set at construction.
 */
package com.lanlevio.chronodrive.util.shopping_tools

class TinderParameters : AllParameters() {
    init {
        level1 = "swipe nouveautes"
    }
}
