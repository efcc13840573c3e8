/*
 * Holds in one immutable value everything the home screen shows: loading and error flags, orders,
 * carousel shelves, customer evaluations, stories, categories, the chosen store, and the delivery
 * mode, address and slot. Alongside these are boolean requests and nullable product pairs for
 * actions such as scrolling to the top, opening the cart or showing stock and status for a
 * product.
 */
package com.lanlevio.chronodrive.compose.ui.homepage.models

import com.lanlevio.chronodrive.model.api.cms.stories.CmsStoryBlock
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations
import com.lanlevio.chronodrive.model.homepage.AntiRoutineShelf
import com.lanlevio.chronodrive.model.homepage.HomePageOrders
import com.lanlevio.chronodrive.model.product.Product
import unnamed.CollectionUtils
import unnamed.DeliveryMode

/**
 * As a data class, each change is made by copy, which yields a new state with only the named
 * fields replaced. A default instance starts busy and not loaded, with both product pairs null and
 * every string field except the nullable ones empty.
 */
data class HomepageUiState(
    val isBusy: Boolean = true,
    val orders: HomePageOrders? = null,
    val isLoaded: Boolean = false,
    val carouselDataList: List<AntiRoutineShelf> = CollectionUtils.emptyList(),
    val customerEvaluations: CustomerEvaluations? = null,
    val isScrollToTopRequested: Boolean = false,
    val isUpdateProductListRequested: Boolean = false,
    val noStockRequested: Pair<Product, Int>? = null,
    val productLvStatusRequested: Pair<Product, String>? = null,
    val isLoadError: Boolean = false,
    val driveSiteName: String = "",
    val storeId: String = "",
    val siteNextSlotLabel: String = "",
    val isDriveEligibleToDelivery: Boolean = false,
    val deliveryModeType: DeliveryMode = DeliveryMode.DRIVE,
    val deliveryAddress: String? = null,
    val isAddressEligible: Boolean = false,
    val deliverySlotLabel: String? = null,
    val isUserConnected: Boolean = false,
    val isStickyMessageVisible: Boolean = false,
    val stories: List<CmsStoryBlock> = CollectionUtils.emptyList(),
    val categories: List<Category> = CollectionUtils.emptyList(),
    val shouldNavigateToCart: Boolean = false,
    val isTablet: Boolean = false,
    val logoResourceId: Int? = -1,
    val isTemporaryMessageActivated: Boolean = true,
    val isAnimationEnabled: Boolean = true,
    val shouldShowLocationError: Boolean = false,
    val isBypassKiosklessGeolocEnabled: Boolean = false,
    val currentSiteInfos: CurrentSiteInfos? = null,
    val shouldShowStoreDetail: Boolean = false,
    val shouldShowContactForm: Boolean = false,
    val shouldTrackScreen: Boolean = false
)
