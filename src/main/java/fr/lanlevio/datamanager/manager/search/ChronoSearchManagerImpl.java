/*
 * Searches products, categories and history in the local database, extending SearchManagerImpl
 * with stemming, default history suggestions and category name matching. search cleans the word,
 * asks searchDao for product identifiers, loads them through the shelves manager and sorts them.
 * getPossibleCategories combines a full-text query with a scan of the static category tree. The
 * constructor runs injection, and every method depends on it.
 */
package fr.lanlevio.datamanager.manager.search;

import android.content.Context;
import android.database.Cursor;

import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.manager.search.SearchComparator;
import com.lanlevio.edrive.manager.search.SearchManagerImpl;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.utils.FulltextUtils;
import com.lanlevio.tools.LanlevioToolBox;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ChronoSearchManagerImpl extends SearchManagerImpl implements ChronoSearchManager {

    /**
     * Placeholders are the match term and the row limit; only categories whose a_des_produits is 1
     * are returned, and the column order fixes the cursor indexes read below.
     */
    private static final String FULL_TEXT_SEARCH_CATEGORIES = "SELECT " +
            "DISTINCT c.niveau_courant " +
            ", s.nom" +
            ", s.ordre " +
            ", s.icone " +
            ", s.a_des_produits" +
            ", s.a_des_produits_sur_commande " +
            "FROM nat.categories c " +
            "LEFT JOIN nat.structure_vente s ON c.niveau_courant = s.niveau_courant " +
            "WHERE " +
            "categories MATCH ? AND " +
            "s.a_des_produits = 1 " +
            "LIMIT ?";

    @Inject
    ChronoShelvesManager chronoShelvesManager;
    @Inject
    SearchComparator searchComparator;
    @Inject
    DatabaseManager databaseManager;
    @Inject
    Context context;

    public ChronoSearchManagerImpl() {
        super();
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    protected String cleanWord(String word) {
        // An input that is empty after cleaning returns empty, which search reads as no result.
        String cleanedWord = FulltextUtils.convertNonAscii(word.toLowerCase(Locale.ENGLISH).trim());

        if ("".equals(cleanedWord)) {
            return cleanedWord;
        }

        // The length check and the stemmer both take the untrimmed argument, so "ab" returns "ab"
        // and longer words return the stemmer's output.
        if(word.length() > 2){
            String stemWord = LanlevioToolBox.fulltext_it_by_string(
                    searchDao.getStemmerLanguage(),
                    searchDao.getStillWords(),
                    searchDao.getRejectedWords(),
                    word);
            return stemWord;
        }
        return cleanedWord;
    }

    @Override
    public List<String> getHistory(String word) {
        // The unfiltered history decides whether the three defaults are offered: only when it is
        // empty.
        List<String> history = super.getHistory(word);
        List<String> fullHistory = super.getHistory("");
        if(fullHistory.isEmpty()) {
            String txtLaitCoco = context.getString(R.string.search_default_milk);
            String txtFarine = context.getString(R.string.search_default_flour);
            String txtOeufs = context.getString(R.string.search_default_eggs);
            // Defaults match by case-insensitive prefix, so an empty word adds all three.
            if(txtLaitCoco.toLowerCase().startsWith(word.toLowerCase()))
                history.add(txtLaitCoco);
            if(txtFarine.toLowerCase().startsWith(word.toLowerCase()))
                history.add(txtFarine);
            if(txtOeufs.toLowerCase().startsWith(word.toLowerCase()))
                history.add(txtOeufs);
        }
        return history;
    }

    @Override
    public List<Category> getPossibleCategories(String word) {
        // Unlike in search, the category term is not stemmed; an empty term returns an empty list
        // before any query.
        final String finalStemWord = FulltextUtils.convertNonAscii(word.toLowerCase(Locale.ENGLISH).trim());

        return databaseManager.execSQL(new SqlWriter<List<Category>>() {
            @Override
            public List<Category> execute(SqlExecutor executor) {
                List<Category> list = new ArrayList<>();
                if(null == finalStemWord || finalStemWord.equals(""))
                    return list;
                // The trailing * makes a prefix match and 70 caps the rows.
                Cursor cursor = executor.rawQueryWithType(
                        SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        FULL_TEXT_SEARCH_CATEGORIES,
                        finalStemWord +'*',"70");

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        ChronoCategory category = new ChronoCategory();
                        category.setIdentifier(cursor.getString(0));
                        category.setName(cursor.getString(1));
                        category.setOrder(cursor.getInt(2));
                        category.setImage(cursor.getString(3));
                        category.setHasProducts(cursor.getInt(4) > 0);
                        category.setProductOnCommand(cursor.getInt(5));
                        // A full-text hit is kept only if the shelves manager counts more than
                        // zero products in it.
                        if(chronoShelvesManager.getProductQuantityForCategoryId(category) > 0)
                            list.add(category);
                    } while (cursor.moveToNext());
                }

                // The tree scan from 0B runs even when the query found nothing; a missing root
                // skips it.
                Category rootCat = chronoShelvesManager.getStaticCategory("0B");
                if (rootCat != null)
                    addMatchedCategoriesRec(finalStemWord, list, rootCat);

                return list;
            }
        });
    }

    /**
     * Children are visited before their parent, so matching descendants come first. A category is
     * added when its name contains the word, ignoring case, and the list does not already hold it,
     * so full-text hits are not duplicated.
     */
    private void addMatchedCategoriesRec(String word, List<Category> list, Category category) {
        Collection<Category> child = chronoShelvesManager.getSubCategories(category);
        if (!child.isEmpty()) {
            for (Category cat : child)
                addMatchedCategoriesRec(word, list, cat);
        }
        if (category.getName().toLowerCase().contains(word.toLowerCase()) && !list.contains(category)) {
            list.add(category);
        }
    }

    @Override
    public void saveHistory(String word) {
        // An empty word throws from substring(0, 1); "pOMME" becomes "Pomme", and trimming happens
        // afterward.
        String wordToSave = word.substring(0, 1).toUpperCase(Locale.getDefault())
                + word.substring(1).toLowerCase(Locale.getDefault());
        wordToSave = wordToSave.trim();
        // This is the overriding getHistory, so with an empty history a word equal to a default
        // suggestion is treated as saved and not stored.
        List<String> fullHistory = getHistory(wordToSave);
        boolean alreadySaved = false;
        for(String history : fullHistory) {
            if(history.equals(wordToSave)) {
                alreadySaved = true;
                break;
            }
        }
        if(!alreadySaved)
            searchDao.saveHistory(wordToSave);
    }

    @Override
    public List<Object> search(String word) {
        String wordToSearch = cleanWord(word);
        if("".equals(wordToSearch)) {
            return new ArrayList<>();
        }
        wordToSearch += '*';
        List<String> productsCug = searchDao.getByWord(wordToSearch);
        List<Object> products = chronoShelvesManager.getProducts(productsCug);
        // The comparator gets the original input, not the stemmed term, and the list is sorted in
        // place.
        searchComparator.setWord(word);
        Collections.sort(products, searchComparator);
        return products;
    }
}
