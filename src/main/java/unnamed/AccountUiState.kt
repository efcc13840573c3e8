package unnamed

import android.graphics.Bitmap
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Holds the whole account screen state as one immutable value. Every field has a default, so
 * AccountUiState() is the disconnected, empty screen and changes go through copy(...). Counts
 * default to 0 and labels to empty text, while nullable fields such as barcode, updateInfo,
 * deliveryAddress and loyaltyBadgeCount default to null, keeping "absent" apart from zero or
 * empty. Delivery mode starts as DRIVE.
 */
data class AccountUiState(
    val isUserConnected: Boolean = false,
    val isFidelityCardZoomed: Boolean = false,
    val userFirstname: String = "",
    val userId: String = "",
    val barcode: Bitmap? = null,
    val notificationsBadgeCount: Int = 0,
    val ordersReadyBadgeCount: Int = 0,
    val ordersInProgressbadgeCount: Int = 0,
    val couponsBadgeCount: Int = 0,
    val currentSiteName: String = "",
    val oleAmount: String = "",
    val hasShoppingList: Boolean = false,
    val environmentCode: String = "",
    val storeId: String = "",
    val isBypassGeolocEnabled: Boolean = false,
    val driveSiteName: String = "",
    val siteNextSlotLabel: String = "",
    val isDriveEligibleToDelivery: Boolean = false,
    val deliveryModeType: DeliveryMode = DeliveryMode.DRIVE,
    val deliveryAddress: String? = null,
    val isAddressEligible: Boolean = false,
    val deliverySlotLabel: String? = null,
    val shouldShowUpdateAvailability: Boolean = false,
    val updateInfo: AppUpdateInfo? = null,
    val shouldShowFidelityBlock: Boolean = false,
    val loyaltyBadgeCount: Int? = null,
    val showWithoutKioskPromotionPopin: Boolean = false,
    val shouldShowContactFormPopin: Boolean = false,
    val shouldShowWidgetsOnboarding: Boolean = false,
)
