/*
 * Search manager that can also record a word in the search history.
 */
package fr.lanlevio.datamanager.manager.search;

import com.lanlevio.edrive.manager.search.SearchManager;

public interface ChronoSearchManager extends SearchManager {
    void saveHistory(String word);
}
