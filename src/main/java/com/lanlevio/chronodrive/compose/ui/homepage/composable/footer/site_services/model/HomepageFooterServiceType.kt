/*
 * Models the service tiles in the homepage footer: each object holds a title string, a subtitle
 * string and a drawable icon resource. The companion offers two fixed four-item lists, so a caller
 * picks one list and renders the tiles in its order.
 */
package com.lanlevio.chronodrive.compose.ui.homepage.composable.footer.site_services.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlevio.chronodrive.R

sealed class HomepageFooterServiceType(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int, @DrawableRes val iconRes: Int) {
    
    companion object {
        val regularServices = listOf(Drive, Delivery, Sunday, Completeness)
        /**
         * Same order as regularServices except that Freshness takes Sunday's place at index 2.
         */
        val withoutSundayServices = listOf(Drive, Delivery, Freshness, Completeness)
    }
    
    data object Drive : HomepageFooterServiceType(R.string.service_drive_title, R.string.service_drive_subtitle, R.drawable.hp_ic_drive)
    
    data object Completeness : HomepageFooterServiceType(R.string.service_completeness_title, R.string.service_completeness_subtitle, R.drawable.hp_ic_garantee)
    
    data object Delivery : HomepageFooterServiceType(R.string.service_delivery_title, R.string.service_delivery_subtitle, R.drawable.hp_ic_delivery)
    
    data object Sunday : HomepageFooterServiceType(R.string.service_sunday_title, R.string.service_sunday_subtitle, R.drawable.hp_ic_waste_not)
    
    data object Freshness : HomepageFooterServiceType(R.string.service_freshness_title, R.string.service_freshness_subtitle, R.drawable.hp_ic_freshness_rules)
}
