/*
 * Sorts stores by department, then by name ignoring case, then by identifier, each compared as
 * text.
 */
package com.lanlevio.edrive.manager.store.comparators;

import com.lanlevio.edrive.manager.store.Store;

import java.util.Comparator;

/**
 * Orders stores by department, then by name, then by identifier.
 */
public class StoreDefaultComparator implements Comparator<Store> {

    @Override
    public int compare(Store lhs, Store rhs) {
        // String.valueOf turns a null object into the text "null", so it sorts as that word
        // instead of throwing. Values compare as text, so "10" sorts before "9".
        int result = String.valueOf(lhs.getDepartement()).compareTo(String.valueOf(rhs.getDepartement()));
        if (result == 0) {
            result = String.valueOf(lhs.getName()).compareToIgnoreCase(String.valueOf(rhs.getName()));
        }
        return result != 0 ? result : String.valueOf(lhs.getIdentifier()).compareTo(String.valueOf(rhs.getIdentifier()));
    }
}
