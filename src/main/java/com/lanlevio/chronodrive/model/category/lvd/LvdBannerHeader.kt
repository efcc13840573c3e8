/*
 * Holds an Lvd as a plain data class that implements no list-item interface.
 */
package com.lanlevio.chronodrive.model.category.lvd

data class LvdBannerHeader(val lvd: Lvd)
