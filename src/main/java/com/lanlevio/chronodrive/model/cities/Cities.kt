/*
 * Holds one page of city entries with its paging metadata; the list itself may be null.
 */
package com.lanlevio.chronodrive.model.cities

import com.lanlevio.chronodrive.model.common.Page

data class Cities(
    val content: List<CityContent>?,
    val page: Page
)
