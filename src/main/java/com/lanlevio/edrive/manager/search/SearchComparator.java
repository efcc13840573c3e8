/*
 * Comparator over mixed search results that must be given the searched word before sorting.
 */
package com.lanlevio.edrive.manager.search;

import java.util.Comparator;

public interface SearchComparator extends Comparator<Object> {

    void setWord(String word);
}
