/*
 * Contract for banner content: a url chosen by a tablet flag that defaults to false, plus
 * accessibility and display texts.
 */
package com.lanlevio.chronodrive.model.banners

interface BannerData {
    fun url(isTablet: Boolean = false): String
    fun accessibilityDescription(): String
    fun footerText(): String
    fun headerText(): String
    fun mainText(): String
    fun buttonText(): String
    fun buttonNuance(): String
    fun nuance(): String
}
