/*
 * Lays out a store details sheet that fills the available space and is split into a scrolling
 * details area and an action area below it. The details area holds the header, the contact block,
 * the address and the opening hours, separated by fixed spacers and two dividers. The action area
 * is composed only when isCurrentStore is false. isLoadingLocation hides the contact block and its
 * divider, and it is also passed to the opening hours and the actions. Callbacks are passed
 * through to the child composables unchanged.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp

/**
 * modifier is applied only to the inner scrolling column, not to the outer column that also holds
 * the actions.
 */
@Composable
public fun StoreDetailsContent(
    modifier: Modifier,
    imageUrl: String,
    storeName: String,
    storeAddress: String,
    storeEmail: String,
    storePhone: String,
    isCurrentStore: Boolean,
    showSecondary: Boolean,
    isLoadingLocation: Boolean,
    onChangeStoreRequested: () -> Unit,
    onCloseRequested: () -> Unit,
    onContactFormRequested: () -> Unit,
    onOpeningContactFormRequested: () -> Unit,
    onMapNavigationRequested: () -> Unit,
    getFormattedHours: (WeekDay) -> String?,
    onChooseStoreRequested: () -> Unit,
) {
    // Horizontal inset for both dividers: 20 on a tablet, otherwise 0.
    val noPaddingStoreDetailsSheet = (if (booleanResource(2131034123)) 20f else 0f).dp
    val scrollState = rememberScrollState()
    // The inner column has weight 1.0f, so it gets the height left over after StoreDetailsActions
    // is measured, and only that part scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = modifier.weight(1.0f).verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StoreDetailsHeader(
                Modifier,
                imageUrl,
                storeName,
                isCurrentStore,
                onCloseRequested,
                onChangeStoreRequested,
            )
            // The details block is at least 456.dp tall even when its content is shorter.
            Column(
                modifier = Modifier.heightIn(min = 456.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // While loading, one 8.dp spacer stands in for the 32.dp spacer, the contact
                // block, the 24.dp spacer and the first divider, so the gap above the address is 8
                // + 24 = 32.dp.
                if (isLoadingLocation) {
                    Spacer(Modifier.height(8.dp))
                } else {
                    Spacer(Modifier.height(32.dp))
                    StoreDetailsContact(
                        Modifier.padding(horizontal = 20.dp),
                        onContactFormRequested,
                        storeEmail,
                        storePhone,
                    )
                    Spacer(Modifier.height(24.dp))
                    // Both dividers use the computed inset, while the content blocks keep a fixed
                    // horizontal padding of 20.dp.
                    HorizontalDivider(
                        Modifier.padding(horizontal = noPaddingStoreDetailsSheet),
                        color = ThemeColors.dividerColor,
                    )
                }
                Spacer(Modifier.height(24.dp))
                StoreDetailsAddress(
                    Modifier.padding(horizontal = 20.dp),
                    storeAddress,
                    onMapNavigationRequested,
                )
                Spacer(Modifier.height(24.dp))
                HorizontalDivider(
                    Modifier.padding(horizontal = noPaddingStoreDetailsSheet),
                    color = ThemeColors.dividerColor,
                )
                Spacer(Modifier.height(24.dp))
                // Opening hours also receives isLoadingLocation, whereas the address is drawn the
                // same way in both states.
                StoreDetailsOpeningHours(
                    Modifier.padding(horizontal = 20.dp),
                    isLoadingLocation,
                    getFormattedHours,
                )
                Spacer(Modifier.height(16.dp))
            }
        }
        // Actions are composed only when isCurrentStore is false.
        if (!isCurrentStore) {
            // The actions sit outside the scrolling column, so they stay below the details instead
            // of scrolling with them.
            StoreDetailsActions(
                isLoadingLocation = isLoadingLocation,
                showSecondary = showSecondary,
                onOpeningContactFormRequested = onOpeningContactFormRequested,
                onChooseStoreRequested = onChooseStoreRequested,
            )
        }
    }
}
