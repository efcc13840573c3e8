/*
 * Runs the search reads and writes through the database manager. Each method wraps its work in a
 * SqlWriter and tells the executor which databases the query needs. Single-column queries go
 * through readStrings, which collects the first column of every row. Search history lives in the
 * client base, while EAN lookups, stemmer language, still and rejected words and recipe titles
 * read the nat base along with it. The injected SQLRequest builds the SQL for product full-text
 * and monetization, and the injected RecipeDao turns recipe rows into objects.
 */
package com.lanlevio.edrive.manager.search.sql;

import android.database.Cursor;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.search.SearchMonetization;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;
import com.lanlevio.sql.exp.ExpBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import static com.lanlevio.edrive.manager.search.sql.SearchDataBase.*;

public class SearchDaoImpl extends BaseDao implements SearchDao {

    /**
     * Most product codes a full-text search returns.
     */
    private static final String MAX_RESULTS = "200";

    /**
     * Selects the words matching the LIKE pattern, most recently saved first. getHistory supplies
     * the pattern.
     */
    private static final Select GET_HISTORY = QueryBuilder.SELECT(SEARCH_RES_WORD)
            .where(ExpBuilder.LIKE(ExpBuilder.c(SEARCH_RES_WORD), ExpBuilder.wildcard()))
            .orderBy(QueryBuilder.DESC(SEARCH_RES_DATE));

    /**
     * Selects the cugs listed under one EAN, by exact match.
     */
    private static final Select GET_BY_EAN = QueryBuilder.SELECT(EAN_CUG)
            .where(ExpBuilder.EQUALS(ExpBuilder.c(EAN_CODE), ExpBuilder.wildcard()));

    /**
     * Reads only the first row of fulltext_config.
     */
    private static final Select GET_LANGUAGE = QueryBuilder.SELECT(FULLTEXT_CONFIG_LANGUAGE).limit(1);

    /**
     * Shared by still and rejected words; each call binds its own type value.
     */
    private static final Select GET_WORDS = QueryBuilder.SELECT(FULLTEXT_WORDS_WORD)
            .where(ExpBuilder.EQUALS(ExpBuilder.c(FULLTEXT_WORDS_TYPE), ExpBuilder.wildcard()));

    /**
     * Joins recipes to their title full-text index, with MATCH taking the bound query. The twelve
     * columns come in the order parseCursorToShelveRecipe reads them.
     */
    private static final String SELECT_RECIPES_BY_TITLE = "SELECT baserecette.idrecette, baserecette.titre,"
            + " typerecette, nbpersonne, tpsprep, tpscuisson, difficulte, video, img, ingredients, preparation,"
            + " cugattaches FROM baserecette, titre_recette_fts"
            + " WHERE baserecette.idrecette = titre_recette_fts.idrecette AND titre_recette_fts MATCH ?";

    @Inject
    protected SQLRequest sqlRequest;

    @Inject
    protected RecipeDao recipeDao;

    /**
     * The fields are injected in the constructor, so they are set before any method is called.
     */
    public SearchDaoImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    /**
     * Runs one query and returns column 0 of each row, in cursor order. A null cursor (work type
     * refused or query failed) or a query with no rows gives an empty list, not null.
     */
    private List<String> readStrings(final SqlExecutor.SqlWorkType workType, final String sql, final String... args) {
        return databaseManager.execSQL(new SqlWriter<List<String>>() {
            @Override
            public List<String> execute(SqlExecutor executor) {
                List<String> result = new ArrayList<>();
                Cursor c = executor.rawQueryWithType(workType, sql, args);
                if (c != null && c.moveToFirst()) {
                    do {
                        result.add(c.getString(0));
                    } while (c.moveToNext());
                }
                return result;
            }
        });
    }

    @Override
    public List<String> getByWord(String query) {
        // Binds the query as given, followed by MAX_RESULTS, which limits the results to 200 rows.
        // Reads the client base together with the synchronized base.
        return readStrings(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                sqlRequest.getFULL_TEXT_SEARCH_PRODUCTS_IN_MAG(), query, MAX_RESULTS);
    }

    @Override
    public List<String> getByEan(String ean) {
        // An EAN that is not in ean_articles gives an empty list.
        return readStrings(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB, GET_BY_EAN.toString(), ean);
    }

    @Override
    public List<String> getHistory(String word) {
        // Appending % makes the word a prefix: "pom" matches "pomme" and also "pom" itself. A % or
        // _ that the user types still acts as a LIKE wildcard.
        return readStrings(SqlExecutor.SqlWorkType.READING_CLIENT, GET_HISTORY.toString(), word + "%");
    }

    @Override
    public void saveHistory(final String word) {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor executor) {
                // The word is the primary key and the insert replaces on conflict. Saving a word
                // again therefore keeps a single row with the new time in milliseconds, which
                // moves it to the top of getHistory.
                executor.execSQL(QueryBuilder.INSERT(com.lanlevio.sql.Insert.Conflict.REPLACE, SEARCH_RES_WORD,
                        SEARCH_RES_DATE).toString(), word, String.valueOf(System.currentTimeMillis()));
                return null;
            }
        });
    }

    @Override
    public void removeHistory() {
        databaseManager.execSQL(new SqlWriter<Void>() {
            @Override
            public Void execute(SqlExecutor executor) {
                // Deletes every row of search_history.
                executor.execSQL(QueryBuilder.DELETE().from(SEARCH_RES_TABLE).toString());
                return null;
            }
        });
    }

    @Override
    public SearchMonetization getMonetizationSearch(final String word) {
        return databaseManager.execSQL(new SqlWriter<SearchMonetization>() {
            @Override
            public SearchMonetization execute(SqlExecutor executor) {
                // SQLRequest builds this SQL from the word, so no bind arguments are passed.
                Cursor c = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
                        sqlRequest.getMonetizationOperations(word));
                if (c == null || !c.moveToFirst()) {
                    return null;
                }
                // Only the first row is used. Columns 0 to 6 go to the constructor, with column 4
                // read as an int, and column 7 becomes the search key.
                SearchMonetization monetization = new SearchMonetization(c.getString(0), c.getString(1),
                        c.getString(2), c.getString(3), c.getInt(4), c.getString(5), c.getString(6));
                monetization.setSearchKey(c.getString(7));
                return monetization;
            }
        });
    }

    @Override
    public List<Recipe> getRecipesByWord(final String word) {
        return databaseManager.execSQL(new SqlWriter<List<Recipe>>() {
            @Override
            public List<Recipe> execute(SqlExecutor executor) {
                List<Recipe> recipes = new ArrayList<>();
                Cursor c = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
                        SELECT_RECIPES_BY_TITLE, word + "*");
                if (c != null && c.moveToFirst()) {
                    do {
                        // Each row goes through recipeDao, which needs the twelve columns in the
                        // order SELECT_RECIPES_BY_TITLE lists them.
                        recipes.add(recipeDao.parseCursorToShelveRecipe(c));
                    } while (c.moveToNext());
                }
                return recipes;
            }
        });
    }

    @Override
    public String getStemmerLanguage() {
        List<String> language = readStrings(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
                GET_LANGUAGE.toString());
        // An empty fulltext_config table gives null.
        return language.isEmpty() ? null : language.get(0);
    }

    @Override
    public Set<String> getStillWords() {
        // Building a set drops duplicate words and loses the row order.
        return new HashSet<>(readStrings(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
                GET_WORDS.toString(), "still"));
    }

    @Override
    public Set<String> getRejectedWords() {
        // Same query as getStillWords, with the type "rejected" bound instead.
        return new HashSet<>(readStrings(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
                GET_WORDS.toString(), "rejected"));
    }
}
