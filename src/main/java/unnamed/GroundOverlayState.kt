package unnamed

import com.google.android.gms.maps.model.GroundOverlay

// Both accessors are stubs that always throw.
class GroundOverlayState : LifecycleCallbacks {
    val groundOverlay: GroundOverlay
        get() = throw NullPointerException()

    val onClick: (GroundOverlay) -> Unit
        get() = throw NullPointerException()
}
