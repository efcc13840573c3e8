package com.lanlevio.chronodrive.util.shopping_tools

/**
 * No init here, so level1 and level6 stay null unless set elsewhere, while level8 keeps "plot
 * produit".
 */
class FeaturedParameters: AllParameters() {

    /**
     * level11 contains campaign label
     */
    fun campaignLabel(campaignLabel: String?): FeaturedParameters {
        // Passing null clears level11.
        level11 = campaignLabel
        return this
    }

    /**
     * level10 contains ranking in a featured sell
     */
    fun rankingInFeaturedSell(rankingInFeaturedSell: String?): FeaturedParameters {
        level10 = rankingInFeaturedSell
        return this
    }

    /**
     * level9 contains featured sell type
     */
    fun featuredSellType(featuredSellType: String?): FeaturedParameters {
        level9 = featuredSellType
        return this
    }
}
