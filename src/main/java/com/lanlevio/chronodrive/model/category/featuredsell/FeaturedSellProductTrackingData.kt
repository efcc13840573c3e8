/*
 * Pairs a product's tracking type label with its campaign name, and both are non-null.
 */
package com.lanlevio.chronodrive.model.category.featuredsell

data class FeaturedSellProductTrackingData(val type: String, val campaign: String)
