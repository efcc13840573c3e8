/*
 * Builds a store locator bottom sheet: a scrollable list of stores and a drag handle. The content
 * draws one StoreItem per entry of sites, in the map's iteration order. It finds each store's
 * distance with the same map key and sends clicks out through the caller's callbacks. The scroll
 * offset is read during composition and pushed to onVerticalScrollChanged by an effect keyed on
 * it. The drag handle is a full-width white strip with a small rounded bar at its bottom center.
 */
package unnamed

import com.lanlevio.chronodrive.R
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlevio.chronodrive.model.sites.SiteContent

/**
 * Draws nothing inside the column when sites is empty. sitesIdDistanceFromUser must share the keys
 * of sites for distances to show.
 */
@Composable
fun StoreLocatorScreenSheetContent(
    modifier: Modifier = Modifier,
    sites: Map<String,SiteContent>,
    sitesIdDistanceFromUser: Map<String,String>,
    onSiteChoiceRequested: (SiteContent) -> Unit,
    onVerticalScrollChanged: (Int) -> Unit,
    onSendEmailRequested: (String) -> Unit,
    onStoreDetailRequested: (String) -> Unit
){
    val scrollState = rememberScrollState()
    // Reading scrollState.value here makes this composable recompose on scroll, which restarts the
    // LaunchedEffect keyed on this value.
    val scrollIndex = scrollState.value
    // No overscroll effect inside the sheet
    CompositionLocalProvider(LocalOverscrollFactory provides null) {
        // Reports the scroll position each time it changes
        LaunchedEffect(scrollIndex) { onVerticalScrollChanged(scrollIndex) }
        Column(
            modifier
                .background(ThemeColors.white)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            sites.entries.forEachIndexed { index, entry ->
                val id = entry.key
                val site = entry.value
                val name = site.name
                val zipCode = site.location.zipCode
                // A missing distance or next slot becomes an empty string instead of null.
                val distanceFromUser = sitesIdDistanceFromUser[id] ?: ""
                val nextSlot = site.nextSlot ?: ""
                val isHomeDeliveryAvailable = site.isHomeDeliveryIsAvailable()
                val isOpeningSoon = site.isOpeningSoon()

                // The email callback receives the map key, while the detail callback receives
                // site.id. isOpen is passed as true for every store.
                StoreItem(
                    name = name,
                    zipCode = zipCode,
                    distance = distanceFromUser,
                    nextSlot = nextSlot,
                    isOpen = true,
                    homeDeliveryIsAvailable = isHomeDeliveryAvailable,
                    openingSoon = isOpeningSoon,
                    onClick = { onSiteChoiceRequested(site) },
                    onEmailClick = { onSendEmailRequested(id) },
                    onDetailClick = { onStoreDetailRequested(site.id) }
                )

                // Adds dividers only between items: with 3 sites, indices 0 and 1 get one and
                // index 2 does not.
                val condition = index < (sites.size - 1)
                if (condition) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = ThemeColors.divider
                    )
                }
            }
        }
    }
}

@Composable
fun StoreLocatorScreenSheetDragHandle(
   modifier: Modifier= Modifier
){
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.white)
    ) {
        // The 100.dp corner radius exceeds half the 4.dp height, so both ends of the bar are fully
        // rounded.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .width(32.dp)
                .height(4.dp)
                .background(color = ThemeColors.gray, shape = RoundedCornerShape(100.dp))
        )
    }
}
