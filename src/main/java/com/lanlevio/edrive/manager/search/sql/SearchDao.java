package com.lanlevio.edrive.manager.search.sql;

import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.search.SearchMonetization;

import java.util.List;
import java.util.Set;

/**
 * Full-text search over the synchronized bases, and the search history of the client base.
 */
public interface SearchDao {

    /**
     * Product codes matching a full-text query, in the order of the nat base.
     */
    List<String> getByWord(String query);

    List<String> getByEan(String ean);

    List<String> getHistory(String word);

    void saveHistory(String word);

    void removeHistory();

    /**
     * Null when no operation is set up for the word.
     */
    SearchMonetization getMonetizationSearch(String word);

    List<Recipe> getRecipesByWord(String word);

    String getStemmerLanguage();

    Set<String> getStillWords();

    Set<String> getRejectedWords();
}
