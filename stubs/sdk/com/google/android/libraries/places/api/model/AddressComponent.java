/*
 * Stand-in for Google Places (com.google.android.libraries.places:places): the served 6.x builds
 * have no Places.initialize(Context, String), which the app calls before anything else, so the
 * called surface is written here. No Places service is reachable from this machine: one part of an address (street number, route, postal code, locality...), with its types.
 */
package com.google.android.libraries.places.api.model;

import java.util.List;

public final class AddressComponent {
    private final String name;
    private final List<String> types;

    public AddressComponent(String name, List<String> types) {
        this.name = name;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public List<String> getTypes() {
        return types;
    }
}
