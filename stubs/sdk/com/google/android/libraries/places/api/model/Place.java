/*
 * Stand-in for Google Places (com.google.android.libraries.places:places): the served 6.x builds
 * have no Places.initialize(Context, String), which the app calls before anything else, so the
 * called surface is written here. No Places service is reachable from this machine: a place with its position, address and address parts; Field names what a fetch asks for.
 */
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public enum Field {
        ADDRESS, ADDRESS_COMPONENTS, FORMATTED_ADDRESS, LAT_LNG, LOCATION
    }

    @Nullable
    public abstract LatLng getLocation();

    @Nullable
    public abstract String getFormattedAddress();

    @Nullable
    public abstract AddressComponents getAddressComponents();
}
