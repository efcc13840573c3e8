/*
 * Static helpers that treat null and empty alike for strings, collections and maps, and report
 * whether any of several values is null.
 */
package com.lanlevio.edrive.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks.
 */
public final class NullUtil {

    private NullUtil() {
    }

    public static boolean isNullOrEmpty(String value) {
        // The null test comes first, so isEmpty is never called on null.
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    /**
     * Returns true at the first null it meets; with no arguments the loop does not run and the
     * result is false.
     */
    public static boolean isAnyNull(Object... values) {
        for (Object value : values) {
            if (value == null) {
                return true;
            }
        }
        return false;
    }
}
