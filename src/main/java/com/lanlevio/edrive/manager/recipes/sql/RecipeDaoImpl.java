/*
 * Reads recipes by a single id, by a list of ids or by shelf, and maps a cug to recipe ids. Each
 * query runs inside a SqlWriter callback passed to the injected databaseManager, and the method
 * returns that callback's result. Rows become Recipe objects through one of two parsers. One finds
 * columns by their place in a Select. The other reads fixed positions 0 to 11, so the raw SQL
 * strings must list the twelve columns in the order of the Recipe constructor.
 */
package com.lanlevio.edrive.manager.recipes.sql;

import android.database.Cursor;

import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;
import com.lanlevio.sql.exp.ExpBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecipeDaoImpl extends BaseDao implements RecipeDao {

	public RecipeDaoImpl() {
		DIManagerEDrive.getComponent().inject(this);
	}

	/**
	 * Builds a recipe from the cursor, reading each column at its index in the given select.
	 */
	private Recipe parseCursorToShelveRecipe(Cursor cursor, Select select) {
		return new Recipe(
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_ID)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_TITLE)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_TYPE)),
				cursor.getInt(select.indexOf(RecipeDataBase.RECIPE_NB_PERSONNE)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_TEMPS_PREPARATION)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_TEMPS_CUISSON)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_DIFFICULTE)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_VIDEO)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_IMAGE)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_INGREDIENTS)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_PREPARATION)),
				cursor.getString(select.indexOf(RecipeDataBase.RECIPE_CUG_ATTACHES))
		);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Recipe getRecipe(final String id) {
		return databaseManager.execSQL(new SqlWriter<Recipe>() {
			@Override
			public Recipe execute(SqlExecutor executor) {
				Select select = QueryBuilder.SELECT(
						RecipeDataBase.RECIPE_ID, RecipeDataBase.RECIPE_TITLE, RecipeDataBase.RECIPE_TYPE,
						RecipeDataBase.RECIPE_NB_PERSONNE, RecipeDataBase.RECIPE_TEMPS_PREPARATION,
						RecipeDataBase.RECIPE_TEMPS_CUISSON, RecipeDataBase.RECIPE_DIFFICULTE,
						RecipeDataBase.RECIPE_VIDEO, RecipeDataBase.RECIPE_IMAGE, RecipeDataBase.RECIPE_INGREDIENTS,
						RecipeDataBase.RECIPE_PREPARATION, RecipeDataBase.RECIPE_CUG_ATTACHES
				).where(
						ExpBuilder.EQUALS(ExpBuilder.c(RecipeDataBase.RECIPE_ID), ExpBuilder.wildcard())
				);
				Cursor cursor = executor.rawQueryWithType(
						SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
						select.toString(),
						id
				);
				if (cursor != null && cursor.moveToFirst()) {
					// Only the first matching row is parsed; with no row the method returns null.
					return parseCursorToShelveRecipe(cursor, select);
				}
				return null;
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getRecipeIdForCug(final String cug) {
		return databaseManager.execSQL(new SqlWriter<List<String>>() {
			@Override
			public List<String> execute(SqlExecutor executor) {
				List<String> result;
				String idRecipe;
				Cursor cursor = executor.rawQueryWithType(
						SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
						"SELECT idrecette FROM recettes_for_cug WHERE cug = ?",
						cug
				);
				if (cursor != null && cursor.moveToFirst()) {
					// The row count only sizes this first list, which is replaced after splitting.
					result = new ArrayList<>(cursor.getCount());
					do {
						idRecipe = cursor.getString(0);
						result.add(idRecipe);
					} while (cursor.moveToNext());

					// Each row holds several recipe ids separated by ';'
					List<String> tmp = new ArrayList<>();
					for (String s : result) {
						// A row "12;34" yields "12" and "34"; split drops trailing empty pieces,
						// and ids repeated across rows are kept each time.
						String[] ids = s.split(";");
						tmp.addAll(Arrays.asList(ids));
					}
					result = tmp;

				}else {
					// With no rows an empty list is returned, never null.
					result = new ArrayList<>(0);
				}
				return result;
			}
		});
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Recipe> getRecipes(List<String> ids) {
		final StringBuilder builder = new StringBuilder();
		// One placeholder per id joined by OR, e.g. three ids give "idrecette = ? OR idrecette = ?
		// OR idrecette = ?"; the first is always written, so ids must be non-empty for the bind
		// count to match.
		builder.append("idrecette = ?");
		int size = ids.size();
		for (int i = 1; i < size; i++) {
			builder.append(" OR idrecette = ?");
		}
		return databaseManager.execSQL(new SqlWriter<List<Recipe>>() {
			@Override
			public List<Recipe> execute(SqlExecutor executor) {
				List<Recipe> result;
				// The ids are bound to the placeholders in list order; with no ORDER BY, rows come
				// back in the database's order, not the order of ids.
				Cursor cursor = executor.rawQueryWithType(
						SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
						"SELECT idrecette, titre, typerecette, nbpersonne, tpsprep, tpscuisson, difficulte, video, img, ingredients, preparation, cugattaches FROM baserecette WHERE "+builder.toString(),
						ids.toArray(new String[ids.size()])
				);
				if (cursor != null && cursor.moveToFirst()) {
					result = new ArrayList<>(cursor.getCount());
					do {
						// The positional parser fits because the SELECT lists the columns in
						// constructor order.
						result.add(parseCursorToShelveRecipe(cursor));
					} while (cursor.moveToNext());
				}else {
					result = new ArrayList<>(0);
				}
				return result;
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Recipe> getRecipesForShelve(final String idShelve) {
		return databaseManager.execSQL(new SqlWriter<List<Recipe>>() {
			@Override
			public List<Recipe> execute(SqlExecutor executor) {
				List<Recipe> result;
				// The inner join keeps only recipes listed as visible in the given category, and
				// ORDER BY ordre fixes the list order.
				Cursor cursor = executor.rawQueryWithType(
						SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
						"SELECT baserecette.idrecette, baserecette.titre, baserecette.typerecette, baserecette.nbpersonne, baserecette.tpsprep, baserecette.tpscuisson, baserecette.difficulte, baserecette.video, baserecette.img, baserecette.ingredients, baserecette.preparation, baserecette.cugattaches FROM recettevisible INNER JOIN baserecette ON recettevisible.idrecette = baserecette.idrecette WHERE recettevisible.idcategorie = ? ORDER BY recettevisible.ordre ASC",
						idShelve
				);
				if (cursor != null && cursor.moveToFirst()) {
					result = new ArrayList<>(cursor.getCount());
					do {
						result.add(parseCursorToShelveRecipe(cursor));
					} while (cursor.moveToNext());
				}else {
					result = new ArrayList<>(0);
				}
				return result;
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Recipe parseCursorToShelveRecipe(Cursor cursor) {
		// Column 3 is read as an int for the person count and every other column as a string, so a
		// caller's query must place the twelve columns exactly in this order.
		return new Recipe(
				cursor.getString(0),
				cursor.getString(1),
				cursor.getString(2),
				cursor.getInt(3),
				cursor.getString(4),
				cursor.getString(5),
				cursor.getString(6),
				cursor.getString(7),
				cursor.getString(8),
				cursor.getString(9),
				cursor.getString(10),
				cursor.getString(11)
		);
	}

}
