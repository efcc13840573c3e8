// Stand-in for the Google Places SDK's Place (com.google.android.libraries.places:places), which no
// reachable registry serves in a usable version. Only the members the app's models read.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;
import com.google.android.gms.maps.model.LatLng;

/** A place the user picked: where it is and the parts of its address. */
public abstract class Place {
    @Nullable
    public abstract LatLng getLocation();

    @Nullable
    public abstract AddressComponents getAddressComponents();
}
