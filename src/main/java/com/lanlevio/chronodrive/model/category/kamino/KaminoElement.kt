/*
 * Base model for a Kamino block placed by position or line that carries products, tracking links,
 * DSA data and assets. From these it derives image and video URLs, campaign names, preference ids
 * and keys. Most accessors tolerate null lists by returning null or an empty string.
 */
package com.lanlevio.chronodrive.model.category.kamino

import com.lanlevio.chronodrive.model.product.Product

import unnamed.CollectionUtils

open class KaminoElement(
    val position: Int?,
    val line: Int?,
    val products: List<Product>?,
    val trackingLinks: KaminoTrackingLinks?,
    val dsa: KaminoDsa?,
    val assets: KaminoAssets?,
    val campaignId: String?,
) {

    fun imageUrl(): String {
        return image()?.url.orEmpty()
    }

    fun imageUrl(isTablet: Boolean): String {
        return if (isTablet) {
            tabletImageUrl()
        } else {
            mobileImageUrl()
        }
    }

    /**
     * Prefers the image with id "formatS". Otherwise it falls back to imageUrl(), the first
     * image's url or an empty string.
     */
    private fun mobileImageUrl(): String {
        return assets?.images?.firstOrNull { it.id == "formatS" }?.url()
            ?: imageUrl()
    }

    private fun tabletImageUrl(): String {
        return assets?.images?.firstOrNull { it.id == "formatXL" }?.url()
            ?: imageUrl()
    }

    /**
     * Campaign "42" with no dsa yields "RM_42_null", because a null brand is interpolated as text.
     */
    fun campaignName(): String {
        return if (campaignId != null) {
            "RM_${campaignId}_${dsa?.brand}"
        } else ""
    }

    fun deepCopy(
        position: Int?,
        line: Int?,
        products: List<Product>?,
        trackingLinks: KaminoTrackingLinks?,
        dsa: KaminoDsa?,
        assets: KaminoAssets?,
        campaignId: String?,
    ): KaminoElement = KaminoElement(position, line, products, trackingLinks, dsa, assets, campaignId)

    fun getBannerPrefId(categoryId: String) : String {
        return "PREF_MONET_$campaignId-$categoryId"
    }

    /**
     * Position 3, a null line and 2 products give "3-null-2".
     */
    fun getKey(): String {
        return "${position?: "null"}-${line?: "null"}-${products?.size?: 0}"
    }

    fun hasVideo(): Boolean {
        return assets?.videos?.isNotEmpty() == true
    }

    fun image(): KaminoMedia? {
        return assets?.images?.firstOrNull()
    }

    fun imageId(): String? {
        return image()?.id
    }

    /**
     * Changes the first product with a matching id in place. Nothing happens if there is no match
     * or products is null.
     */
    fun onFavoriteChanged(productId: String, isFavorite: Boolean) {
        products?.find { it.id == productId }?.apply {
            this.setFavorite(isFavorite)
        }
    }

    fun products(): List<Product> = products ?: CollectionUtils.emptyList()

    fun title(): String? {
        return assets?.texts?.find { it.id == "title" }?.value
    }

    fun tradeCampaignName(): String {
        // Dsa brand "B" with campaign "C" gives "C_B". Without dsa the result is just "C", and a
        // dsa with a null brand gives "C_".
        return dsa?.let { "${campaignId.orEmpty()}_${it.brand.orEmpty()}" } ?: campaignId.orEmpty()
    }

    fun video(): KaminoMedia? {
        return assets?.videos?.firstOrNull()
    }

    fun videoId(): String? {
        return video()?.id
    }

    fun videoUrl(): String {
        return video()?.url.orEmpty()
    }

}
