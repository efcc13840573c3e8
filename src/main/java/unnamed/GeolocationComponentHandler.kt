/*
 * Tracks a location feature's status in a state flow and reacts to each change: a collector
 * launched at construction runs handleStatus, then the onStatusChanged callback, once per distinct
 * status. setContext must be called first, since permission checks, settings requests and location
 * reads do nothing, or return false or null, while the context is null. As a lifecycle observer,
 * onResume moves the status to Enabled once permission is held, or from PermissionRequested to
 * PermissionDenied otherwise. CheckingGeolocation triggers a device check, and Enabled triggers a
 * one-shot read of the last known location.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

class GeolocationComponentHandler(
    private val scope: CoroutineScope,
    private val settingsRepository: SettingsRepository,
    val onStatusChanged: (GeolocationComponentStatus) -> Unit,
) : DefaultLifecycleObserver {

    /**
     * Public and writable; setStatus changes it through update, which replaces only the status and
     * keeps the other fields of GeolocationState.
     */
    val statusFlow = MutableStateFlow(GeolocationState())
    private val _readOnlyStatus = statusFlow.asStateFlow()

    private var context: Context? = null
    /**
     * Written only by startLocationUpdates; a fetch that yields no coordinates keeps the previous
     * value.
     */
    private var lastLatLng: LatLng? = null

    init {
        scope.launch {
            // Only status changes reach the handler, so setting the same status twice, or changing
            // other fields of the state, triggers nothing.
            _readOnlyStatus
                .map { state -> state.status }
                .distinctUntilChanged()
                .collectLatest { status ->
                    Logger.logDebug("Status changed to $status")
                    // handleStatus may itself set a new status, for example CheckingGeolocation
                    // leading to GeolocationDisabled; that status is handled in a later round,
                    // after this callback has run for the current one.
                    handleStatus(status)
                    onStatusChanged(status)
                }
        }
    }

    fun setStatus(newStatus: GeolocationComponentStatus) {
        statusFlow.update { currentState ->
            currentState.copy(status = newStatus)
        }

        // Marquer comme vu si on montre le dialog
        if (newStatus == GeolocationComponentStatus.DialogShown) {
            // The seen flag is written on every DialogShown call, even when the status already was
            // DialogShown.
            markLocationDialogSeen()
        }
    }

    /**
     * Vérifie si la permission de localisation est accordée
     */
    fun hasLocationPermission(): Boolean {
        // Either fine or coarse permission is enough; with no context the answer is false.
        return context?.let { ctx ->
            ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        ctx,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }


    /**
     * Turns the device setting into GeolocationDisabled or GeolocationEnabled; with no context the
     * status is left unchanged and only a warning is logged.
     */
    fun checkGeolocationEnabled() {
        context?.let { ctx ->
            if (!ctx.isLocationEnabled()) {
                setStatus(GeolocationComponentStatus.GeolocationDisabled)
                Logger.logWarning("Location disabled on device")
            } else {
                setStatus(GeolocationComponentStatus.GeolocationEnabled)
            }
        } ?: Logger.logWarning("checkGeolocationEnabled failed context is null")
    }

    /**
     * Checks device settings against locationRequest: success calls onSuccessListener, a
     * resolvable failure opens the system resolution screen, and any other failure is ignored.
     */
    fun requestLocationSettings(
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        locationRequest: LocationRequest = LocationRequest.create(),
        onSuccessListener: () -> Unit = {}
    ) {
        context?.let { ctx ->
            val settingsBuilder =
                LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)

            val settingsClient = LocationServices.getSettingsClient(ctx)
            val task = settingsClient.checkLocationSettings(settingsBuilder.build())

            task.addOnSuccessListener {
                onSuccessListener()
            }

            task.addOnFailureListener { e ->
                if (e is ResolvableApiException) {
                    try {
                        val intentSender = e.resolution.intentSender
                        val actionIntentSenderRequest =
                            IntentSenderRequest.Builder(intentSender).build()
                        // The user's choice on that screen comes back through the callback
                        // registered with the launcher, not through onSuccessListener.
                        launcher.launch(actionIntentSenderRequest)
                    } catch (sendException: IntentSender.SendIntentException) {
                        Logger.logError(sendException.toString())
                    }
                }
            }
        } ?: Logger.logWarning("checkLocationSetting failed context is null")
    }

    /**
     * Example: with the status PermissionRequested and permission still missing, the status
     * becomes PermissionDenied; any other status without permission is left as it is.
     */
    override fun onResume(owner: LifecycleOwner) {
        val currentStatus = statusFlow.value.status
        if (hasLocationPermission()) {
            if (currentStatus != GeolocationComponentStatus.Enabled) {
                setStatus(GeolocationComponentStatus.Enabled)
            }
        } else {
            if (currentStatus == GeolocationComponentStatus.PermissionRequested) {
                setStatus(GeolocationComponentStatus.PermissionDenied)
            }
        }
    }

    @SuppressLint("MissingPermission")
    /**
     * Get actual location or to start asking/listening for new ones
     */
    suspend fun getLocationOrRequestIfNotReady(): LatLng? {
        // Returns null in four cases: no context, no permission or location off, a status other
        // than Enabled, or no location read in time.
        val ctx = context ?: return null

        if (!hasLocationPermission() || !ctx.isLocationEnabled()) {
            // Setting CheckingGeolocation makes the collector run checkGeolocationEnabled, so the
            // device state is re-checked while this call returns null.
            setStatus(GeolocationComponentStatus.CheckingGeolocation)
            return null
        }

        if (!isStatusEnabled()) {
            // This call only switches the status to Enabled, which starts a background fetch, so
            // the caller must call again to get coordinates.
            setStatus(GeolocationComponentStatus.Enabled)
            return null
        }

        try {
            val locationProviderClient = LocationServices.getFusedLocationProviderClient(ctx)
            // Waits at most 2000 ms for the last known location; a timeout and a missing last
            // location both lead to null.
            val result = withTimeoutOrNull(2000) {
                locationProviderClient.lastLocation.await()
            }
            return result?.let { LatLng(it.latitude, it.longitude) }
        } catch (e: Exception) {
            // Any failure while reading the location is logged, and the method falls through to
            // return null.
            Logger.logException(e, "Failed to get location")
        }
        return null
    }

    /**
     * Only CheckingGeolocation and Enabled cause an action; every other status is handled by the
     * callback alone.
     */
    private fun handleStatus(status: GeolocationComponentStatus) {
        when (status) {
            GeolocationComponentStatus.CheckingGeolocation -> {
                checkGeolocationEnabled()
            }

            GeolocationComponentStatus.Enabled -> {
                startLocationUpdates()
            }

            else -> Unit
        }
    }

    fun hasSeenLocationDialog(): Boolean {
        return settingsRepository.isSettingEnabled(SettingsTypeEnum.PREFS_SEEN_GEOLOCATION_DIALOG)
    }

    fun isStatusEnabled(): Boolean {
        return statusFlow.value.status == GeolocationComponentStatus.Enabled
    }

    /**
     * Reads the last known location once and stores it in lastLatLng. Failures inside the location
     * task are only logged by requestSingleLocation, so the catch here sees only errors thrown
     * while starting the request.
     */
    fun startLocationUpdates() {
        try {
            requestSingleLocation(context) { lat, lon ->
                if (lat != null && lon != null) {
                    lastLatLng = LatLng(lat, lon)
                }
            }
        } catch (e: Exception) {
            Logger.logDebug(e.toString())
        }
    }

    /**
     * Must be called before the checks and location reads, which all depend on this context.
     */
    fun setContext(newContext: Context) {
        this.context = newContext
    }

    fun markLocationDialogSeen() {
        settingsRepository.enableSetting(SettingsTypeEnum.PREFS_SEEN_GEOLOCATION_DIALOG)
    }

    companion object {

        /**
         * Vérifie si la localisation est activée dans les paramètres système
         */
        fun Context?.isLocationEnabled(): Boolean {
            // A null receiver counts as location disabled, so callers may pass a context that
            // might be null.
            if (this == null) return false
            val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            // Either the GPS or the network provider counts as enabled.
            return locationManager?.let {
                it.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            } ?: false
        }

        /**
         * Demande une seule localisation (pas de mises à jour continues)
         * Utile pour obtenir la position actuelle une fois
         */
        @SuppressLint("MissingPermission")
        fun requestSingleLocation(
            localContext: Context?,
            onResult: (latitude: Double?, longitude: Double?) -> Unit
        ) {
            // Reads the last known location once; onResult gets two nulls if no location is known,
            // and it is not called on failure or when the context is null.
            localContext?.let { ctx ->
                val fusedLocationClient =
                    LocationServices.getFusedLocationProviderClient(ctx)

                fusedLocationClient.lastLocation
                    .addOnSuccessListener { location ->
                        val latitude = location?.latitude
                        val longitude = location?.longitude
                        Logger.logDebug("$latitude / $longitude")
                        onResult(location?.latitude, location?.longitude)
                    }.addOnFailureListener { exception ->
                        Logger.logDebug("Failed ${exception.message}")
                    }
            } ?: Logger.logDebug("Failed context is null")
        }
    }
}
