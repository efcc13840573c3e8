/*
 * Stand-in for Google Places (com.google.android.libraries.places:places): the served 6.x builds
 * have no Places.initialize(Context, String), which the app calls before anything else, so the
 * called surface is written here. No Places service is reachable from this machine: the parts of an address.
 */
package com.google.android.libraries.places.api.model;

import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) {
        this.components = components;
    }

    public List<AddressComponent> asList() {
        return components;
    }
}
