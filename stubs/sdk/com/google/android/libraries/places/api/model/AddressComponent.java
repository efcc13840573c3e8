// Stand-in for the Google Places SDK's AddressComponent (see Place.java).
package com.google.android.libraries.places.api.model;

import java.util.List;

/** One address component (street number, route, locality, ...): its text and its types. */
public abstract class AddressComponent {
    public abstract String getName();

    public abstract List<String> getTypes();
}
