package com.lanlevio.chronodrive.util.shopping_tools

/**
 * Opération commerciale
 */
open class OpecoParameters: AllParameters() {

    /**
     * This is an open class, so this init runs before any subclass init. A subclass can still
     * replace level1 or the merged filter levels.
     */
    init {
        level1 = "opeco"

        // merge base filters
        with(ShoppingToolsHelper) { this@OpecoParameters.merge(FiltersParameters()) }
    }

    /**
     * level2 contains the opeco type (ex: Story Produit, or Story)
     */
    fun opecoType(type: String): OpecoParameters {
        // Each setter returns OpecoParameters, so chaining from a subclass loses the subclass type
        // after the first call.
        apply {
            level2 = type
            return this
        }
    }

    /**
     * level3 contains stories button in tab bar section (ex: Sponsorisés)
     */
    fun origin(value: String): OpecoParameters {
        apply {
            level3 = value
            return this
        }
    }

    /**
     * level4 contains campaign name
     */
    fun campaignName(name: String): OpecoParameters {
        apply {
            level4 = name
            return this
        }
    }

    /**
     * level5 contains product name (in sub arborescence 3rd level if story product) (scroll product or pop up)
     * or Story's button in action bar
     */
    fun originDetails(value: String): OpecoParameters {
        apply {
            level5 = value
            return this
        }
    }

}
