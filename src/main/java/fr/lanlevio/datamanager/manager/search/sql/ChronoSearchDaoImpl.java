/*
 * Recipe search over the local database: getRecipesByWord runs a title LIKE query through the
 * inherited databaseManager and converts each row with the injected RecipeDao. An empty word skips
 * the query.
 */
package fr.lanlevio.datamanager.manager.search.sql;

import android.database.Cursor;

import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.search.sql.SearchDao;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl;

import fr.lanlevio.datamanager.di.DIManagerDataManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChronoSearchDaoImpl extends SearchDaoImpl implements SearchDao {

    /**
     * Set by the constructor's component injection and by ChronoSearchDaoImpl_MembersInjector.
     */
    @Inject
    RecipeDao recipeDao;

    public ChronoSearchDaoImpl() {
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public List<Recipe> getRecipesByWord(final String word) {
        // word must not be null, since isEmpty is called on it directly.
        if (word.isEmpty()) { // empty search word: no query
            return new ArrayList<>(0);
        }
        return databaseManager.execSQL(new SqlWriter<List<Recipe>>() {
            @Override
            public List<Recipe> execute(SqlExecutor executor) {
                // The word is bound as the parameter and wrapped as a substring pattern: "tarte"
                // becomes "%tarte%" and matches any title containing it. A % or _ typed in the
                // word keeps its LIKE meaning.
                Cursor c = executor.rawQueryWithType(SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB, SELECT_RECIPES_BY_WORD, "%" + word + "%");
                // A null cursor or one with no rows gives an empty list.
                if (c != null && c.moveToFirst()) {
                    List<Recipe> recipes = new ArrayList<Recipe>(c.getCount());
                    do {
                        recipes.add(recipeDao.parseCursorToShelveRecipe(c));
                    } while (c.moveToNext());
                    return recipes;
                } else {
                    return new ArrayList<Recipe>(0);
                }
            }
        });

    }

    /**
     * Joins three tables on idrecette, so only recipes present in recettevisible and in
     * titre_recette_fts are returned. The title filter applies to titre_recette_fts.titre, not to
     * baserecette.titre.
     */
    private static final String SELECT_RECIPES_BY_WORD = "SELECT baserecette.idrecette,"
            + " baserecette.titre," +
            " typerecette," +
            " nbpersonne," +
            " tpsprep," +
            " tpscuisson," +
            " difficulte," +
            " video," +
            " img," +
            " ingredients," +
            " preparation," +
            " cugattaches " +
            "FROM baserecette, recettevisible, titre_recette_fts " +
            "WHERE baserecette.idrecette = recettevisible.idrecette " +
            "AND baserecette.idrecette = titre_recette_fts.idrecette " +
            "AND titre_recette_fts.titre LIKE ? " +
            "ORDER BY ordre";

}
