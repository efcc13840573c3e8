/*
 * Groups three nullable text labels held by ProductAnimation.labels; none has a default.
 */
package com.lanlevio.chronodrive.model.product

data class ProductAnimationLabels(
    val heading : String?,
    val subLabel : String?,
    val discountLabel : String?,
)
