/*
 * Wraps the reply to a cart post and answers lookups by product id. Each lookup uses the first
 * entry whose productId matches, and falls back to null, an empty string or 0 when content or the
 * product is missing.
 */
package com.lanlevio.chronodrive.model.api.cart

import unnamed.ProductType
import unnamed.ReturnType

data class PostCartResponse(
    val content: List<PostCartResponseContent>?
) {
    /**
     * Takes the animation of the first entry whose animation has a non-null incentive; both
     * incentive() and status() read it.
     */
    private fun firstAnimation() = content
        ?.firstOrNull { it.animation?.incentive != null }
        ?.animation

    private fun postCartResponseContent(productId: String) =
        content?.firstOrNull { it.productId == productId }

    fun incentive(): AnimationIncentive? = firstAnimation()?.incentive

    fun limitCategoryType(productId: String): ProductType? =
        postCartResponseContent(productId)?.limitCategoryType()

    fun limitMessage(productId: String): String =
        postCartResponseContent(productId)?.limitMessage() ?: ""

    fun productResponseList(): List<PostCartResponseContent> =
        content ?: emptyList()

    fun quantity(productId: String): Int =
        postCartResponseContent(productId)?.quantity ?: 0

    fun returnType(productId: String): ReturnType? =
        postCartResponseContent(productId)?.returnType()

    /**
     * Gives "APPLICABLE" when no entry has such an animation or its status is null.
     */
    fun status(): String =
        firstAnimation()?.status ?: "APPLICABLE"
}
