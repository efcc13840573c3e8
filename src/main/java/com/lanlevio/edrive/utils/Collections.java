/*
 * Static helpers that join strings and take a prefix of a collection, both in iteration order.
 */
package com.lanlevio.edrive.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Static utility methods for Collections in EDrive
 */
public final class Collections {

    private Collections() {
        // Not used
    }

    /**
     * Puts ';' only between elements: [a, b, c] gives "a;b;c", and an empty collection gives an
     * empty string.
     */
    public static String collectionToString(Collection<String> collection) {
        Iterator<String> tagsIterator = collection.iterator();
        String tags = "";
        while (tagsIterator.hasNext()) {
            String tag = tagsIterator.next();
            tags += tag;
            if (tagsIterator.hasNext()) {
                tags += ";";
            }
        }
        return tags;
    }

    /**
     * Copies at most target elements into a new list: target 2 on [x, y, z] gives [x, y], and a
     * target of zero or less gives an empty list.
     */
    public static <T> List<T> head(Collection<T> collection, int target){
        List<T> members = new ArrayList<>();
        int i = 0;
        for (T member : collection) {
            if (i >= target) {
                break;
            }
            members.add(member);
            i++;
        }
        return members;
    }
}
