/*
 * Holds a sticky message's texts, colours, date, redirect and campaign name, with separate "Mag"
 * variants; every field is nullable.
 */
package com.lanlevio.chronodrive.model

data class StickyMessageContent(
    val title: String?, val subTitle: String?,
    val titleRedirect: String?, val redirectApp: String?,
    val campaign_name: String?, val backgroundColor: String?,
    val textColor: String?, val date: String?, val titleMag: String?,
    val subTitleMag: String?, val backgroundColorMag: String?,
    val textcolorMag: String?, val dateMag: String?
)
