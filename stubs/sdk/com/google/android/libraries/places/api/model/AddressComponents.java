// Stand-in for the Google Places SDK's AddressComponents (see Place.java).
package com.google.android.libraries.places.api.model;

import java.util.List;

/** The components of a place's address. */
public abstract class AddressComponents {
    public abstract List<AddressComponent> asList();
}
