package com.lanlevio.edrive.manager.store.comparators;

import android.location.Location;

import com.lanlevio.edrive.manager.store.Store;

import java.util.Comparator;

/**
 * Orders stores by distance from a location, nearest first; stores without a location come last.
 */
public class StoreGpsComparator implements Comparator<Store> {

    private final Location location;

    public StoreGpsComparator(Location location) {
        this.location = location;
    }

    private float distance(Store store) {
        return store.getLocation() == null ? Float.MAX_VALUE : location.distanceTo(store.getLocation());
    }

    @Override
    public int compare(Store lhs, Store rhs) {
        return Float.compare(distance(lhs), distance(rhs));
    }
}
