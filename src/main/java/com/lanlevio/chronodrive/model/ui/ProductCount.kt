/*
 * Holds one mutable Long time value, defaulting to zero.
 */
package com.lanlevio.chronodrive.model.ui

data class ProductCount(
    var time: Long = 0L
)
