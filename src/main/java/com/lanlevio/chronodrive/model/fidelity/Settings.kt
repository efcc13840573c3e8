/*
 * Holds four nullable strings; minimumCartAmount is kept as text, not a number.
 */
package com.lanlevio.chronodrive.model.fidelity

data class Settings(
    val minimumCartAmount: String?,
    val from: String?,
    val to: String?,
    val next: String?
)
