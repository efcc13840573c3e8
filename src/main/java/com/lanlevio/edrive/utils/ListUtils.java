/*
 * Static helpers that filter or prune lists and maps, comparing elements and keys with equals.
 */
package com.lanlevio.edrive.utils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static utility methods for Lists in EDrive
 */
public class ListUtils {

    private ListUtils() {
        // Not used
    }

    /**
     * The result follows the order of keys. A key missing from map throws, a key mapped to null is
     * kept, and repeated keys yield one entry.
     */
    @NonNull
    public static <K, V> Map<K, V> filterMapByKey(@NonNull List<K> keys, @NonNull Map<K, V> map) {
        Map<K, V> filteredMap = new LinkedHashMap<>();
        for (K key : keys) {
            if (map.containsKey(key)) {
                filteredMap.put(key, map.get(key));
            } else {
                throw new IllegalArgumentException("Key " + key + " is not contained in the given map.");
            }
        }
        return filteredMap;
    }

    public static void filterNulls(List list) {
        // Walks backwards so that each removal only shifts elements already checked. The int index
        // selects remove(int), not remove(Object).
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == null) {
                list.remove(i);
            }
        }
    }

    /**
     * Returns a new list without the duplicate elements of the given list
     */
    @NonNull
    public static <T> List<T> filterUnique(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        List<T> filtered = new ArrayList<>();

        // Keeps the first occurrence of each element, so [a, b, a] gives [a, b]. The contains
        // check makes this quadratic in the list size.
        for (int i = 0; i < copy.size(); i++) {
            T element = copy.get(i);
            if (!filtered.contains(element)) {
                filtered.add(element);
            }
        }
        return filtered;
    }

    /**
     * Remove the given keys from a Map
     */
    public static <K, V> void removeKeys(Map<K, V> map, List<K> keys) {
        // Keys absent from the map are skipped without error.
        for (K key : keys) {
            map.remove(key);
        }
    }

}
