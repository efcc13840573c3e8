package unnamed

import androidx.compose.runtime.Composable

/**
 * The homepage's geolocation error popin of the pickup without kiosk: the kioskless location error
 * popin, with the alternate action label while the geolocation check is bypassed.
 */
@Composable
fun LocationErrorPopin(
    isBypassKiosklessGeolocEnabled: Boolean,
    onGeolocationErrorAccepted: () -> Unit,
    onSeeInformationRequested: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    KioskLessLocationErrorPopinHost.KioskLessLocationErrorPopin(
        isBypassKiosklessGeolocEnabled,
        onGeolocationErrorAccepted,
        onSeeInformationRequested,
        onDismissRequest,
    )
}
