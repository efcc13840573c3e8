/*
 * Tracks progress toward a minimum quantity, with display heading and label text.
 */
package com.lanlevio.chronodrive.model.api.cart

data class AnimationIncentive(
    val currentQuantity: Int? = 0,
    val minimalQuantity: Int? = 0,
    val completed: Boolean? = false,
    val heading: String? = "",
    val label: String? = ""
) {
    /**
     * Null quantities count as 0, so when both are null the result is true (0 >= 0).
     */
    fun isReached() : Boolean = (this.currentQuantity ?: 0) >= (this.minimalQuantity ?: 0)
}
