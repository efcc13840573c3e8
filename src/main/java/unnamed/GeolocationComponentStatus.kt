package unnamed

/** Steps of the location flow that GeolocationComponentHandler drives and GeolocationComponent shows. */
enum class GeolocationComponentStatus {
    /** Nothing asked or shown. */
    Idle,
    /** No location permission yet: the permission requester runs. */
    PermissionRequired,
    /** The system permission request is shown (and marked as seen). */
    DialogShown,
    /** The user was sent to a system screen; the answer is read on return. */
    PermissionRequested,
    PermissionDenied,
    /** Permission refused for good: the app settings dialog is shown. */
    ApplicationSettingsRequired,
    CheckingGeolocation,
    /** Location is off: the location settings dialog is shown. */
    GeolocationDisabled,
    GeolocationEnabled,
    ResolutionRequired,
    SettingsEnabled,
    /** Permission granted and location on: a position can be read. */
    Enabled,
}

data class GeolocationState(val status: GeolocationComponentStatus = GeolocationComponentStatus.Idle)
