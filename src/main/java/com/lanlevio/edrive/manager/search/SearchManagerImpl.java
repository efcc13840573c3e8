/*
 * Implements search. History and monetization calls pass straight through to searchDao. Product
 * search cleans the word, queries product codes with a trailing wildcard, loads the products
 * through shelvesManager and sorts them with a comparator fetched for that call. Category
 * suggestions walk the category tree from a root with identifier "0", collect fuzzy matches keyed
 * by distance, then keep at most forty whose name contains a word starting with the criterion's
 * first three characters.
 */
package com.lanlevio.edrive.manager.search;

import com.google.common.collect.SortedSetMultimap;
import com.google.common.collect.TreeMultimap;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.search.sql.SearchDao;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.utils.FulltextUtils;
import com.lanlevio.tools.LanlevioToolBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * SearchManager
 */
public class SearchManagerImpl implements SearchManager {
    /**
     * Nombre max de categories retournées
     */
    private static final int FUZZY_MAX_RESULTS = 40;

    /**
     * Negative factor for the fuzzy threshold round(length * -6). A category is kept when its
     * distance is at or below that threshold, so lower distances count as closer.
     */
    private static final double FUZZY_MAX_DISTANCE = -6d;

    @Inject
    protected SearchDao searchDao;

    @Inject
    ShelvesManager shelvesManager;

    @Inject
    Provider<SearchComparator> searchComparatorProvider;

    public SearchManagerImpl() {
        super();
    }

    // Internal -------------------------------------------------------------------------------------------------------------------------------
    private SortedSetMultimap<Integer, Category> explore(String word, SortedSetMultimap<Integer, Category> possibles, Category node) {

        // Descends into every subcategory whether or not it matched, so a matching child under a
        // non-matching parent is still collected. The same multimap is filled at every level and
        // then returned.
        List<Category> subCategories = shelvesManager.getSubCategories(node);
        for (Category category : subCategories) {
            int distance = FulltextUtils.getSearchDistance(word, FulltextUtils.escapeSpecialCharacters(category.getName()));
            // Example: for a five-character word the threshold is round(5 * -6.0) = -30, so only
            // categories with a distance of -30 or less are stored.
            if (distance <= Math.round(word.length() * FUZZY_MAX_DISTANCE)) {
                // TreeMultimap keeps keys in ascending order, and a category equal to one already
                // stored under the same distance is not added twice.
                possibles.put(distance, category);
            }
            explore(word, possibles, category);
        }

        return possibles;
    }

    /**
     * Clean un word pour la recherche
     */
    protected String cleanWord(String word) {
        // Lowercases with the English locale, trims and converts non-ASCII characters. Only inputs
        // longer than two characters, measured on the raw word, then go through the fulltext
        // routine.
        String cleaned = FulltextUtils.convertNonAscii(word.toLowerCase(Locale.ENGLISH).trim());

        // Blank input returns the empty string, which search treats as having no results.
        if ("".equals(cleaned)) {
            return cleaned;
        }

        // si 2 caracteres ou moins ca veut dire que un mot qui craint ou s'ameliorable plus tard alors on le prend telque
        return word.length() > 2
                ? LanlevioToolBox.fulltext_it_by_string(searchDao.getStemmerLanguage(), searchDao.getStillWords(), searchDao.getRejectedWords(), word)
                : cleaned;
    }

    @Override
    public void clearHistory() {
        searchDao.removeHistory();
    }

    @Override
    public List<String> getHistory(String word) {
        return searchDao.getHistory(word);
    }

    @Override
    public SearchMonetization getMonetizationSearch(String word) {
        return searchDao.getMonetizationSearch(word);
    }

    @Override
    public List<Category> getPossibleCategories(String word) {
        // This root pseudo-category is only the starting point of the walk; only its descendants
        // can appear in the results.
        Category category = new Category();
        category.setIdentifier("0");

        // The criterion is escaped before the walk; explore and the prefix filter below work on
        // this escaped form.
        word = FulltextUtils.escapeSpecialCharacters(word);

        SortedSetMultimap<Integer, Category> possibles = explore(word, TreeMultimap.<Integer, Category>create(), category);
        List<Category> results = new ArrayList<>();
        // Entries come out in ascending distance, so the cap keeps the closest matches.
        for (Map.Entry<Integer, Category> entry : possibles.entries()) {
            // The size is checked before each add, so the list holds at most FUZZY_MAX_RESULTS
            // entries.
            if (results.size() >= FUZZY_MAX_RESULTS) {
                break;
            }
            // Ne garder que les categories dont un mot commence par les 3 premiers caracteres du critere
            String[] split = entry.getValue().getName().split(" ");
            // A category is kept as soon as one space-separated word of its name starts with the
            // criterion's first three characters. Example: for "fromage" the prefix is "fro", so
            // "fromages frais" passes. A criterion shorter than three characters accepts the first
            // word immediately, so every candidate passes.
            for (String str : split) {
                if (word.length() >= 3) {
                    if (!(FulltextUtils.escapeSpecialCharacters(str).startsWith(FulltextUtils.escapeSpecialCharacters(word).substring(0, 3)))) {
                        continue;
                    }
                }
                results.add(entry.getValue());
                // Stops after the first accepted word, so each category is added at most once.
                break;
            }
        }
        return results;
    }

    @Override
    public List<Recipe> getRecipesByWord(String word) {
        return searchDao.getRecipesByWord(word);
    }

    @Override
    public List<Object> search(String word) {
        // The history is saved before cleaning, so searches that end up with no results are still
        // recorded.
        searchDao.saveHistory(word);

        String cleaned = cleanWord(word);

        // An empty cleaned term returns an empty list without querying codes.
        if ("".equals(cleaned)) {
            return new ArrayList<>();
        }

        // The cleaned form goes to getByWord, while the comparator below receives the raw word and
        // lowercases it itself.
        String query = cleaned + "*";
        List<String> codes = searchDao.getByWord(query);

        List<Object> products = shelvesManager.getProducts(codes);

        // A comparator is fetched on each call because it keeps the word as state through setWord.
        SearchComparator comparator = searchComparatorProvider.get();
        comparator.setWord(word);

        // Collections.sort is stable, so items with the same rank keep the order returned by
        // getProducts.
        Collections.sort(products, comparator);

        return products;
    }

    @Override
    public List<Product> searchByEAN(String word) {
        List<String> codes = searchDao.getByEan(word);

        List<Product> products = new ArrayList<>();

        for (Object elem : shelvesManager.getProducts(codes)) {
            // The cast assumes every element returned for EAN codes is a Product; any other type
            // throws ClassCastException.
            products.add((Product) elem);
        }

        return products;
    }
}
