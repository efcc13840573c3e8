/*
 * Loads the ingredient rows of one recipe and groups them by variation value. The constructor
 * injects the databaseManager inherited from BaseDao. getIngredients passes that manager a
 * SqlWriter callback, which selects five columns for the recipe id bound to the single
 * placeholder. The callback then walks the cursor into a TreeMultimap whose keys ascend and whose
 * values are ordered by ComparatorIngredient.
 */
package com.lanlevio.edrive.manager.recipes.sql;

import android.database.Cursor;

import com.google.common.collect.Multimap;
import com.google.common.collect.Ordering;
import com.google.common.collect.TreeMultimap;
import com.lanlevio.edrive.BaseDao;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.recipes.Ingredient;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;
import com.lanlevio.sql.exp.ExpBuilder;

import java.util.Comparator;

public class IngredientDaoImpl extends BaseDao implements IngredientDao {

	//region Constructor
	public IngredientDaoImpl(){
		DIManagerEDrive.getComponent().inject(this);
	}
	//endregion

	@Override
	public Multimap<Integer, Ingredient> getIngredients(final Recipe recipe) {
		return databaseManager.execSQL(new SqlWriter<Multimap<Integer, Ingredient>>() {
			@Override
			public Multimap<Integer, Ingredient> execute(SqlExecutor executor) {
				// Keys ascend, and each key keeps its ingredients as a sorted set, so two
				// ingredients whose ids compare equal under one key collapse into a single entry.
				Multimap<Integer, Ingredient> multimap = TreeMultimap.create(
						Ordering.natural(),
						new ComparatorIngredient()
				);
				Select select = QueryBuilder.SELECT(
						RecipeDataBase.INGREDIENT_ID,
						RecipeDataBase.INGREDIENT_NUM,
						RecipeDataBase.INGREDIENT_VAR_NUM,
						RecipeDataBase.INGREDIENT_VAR_VALUE,
						RecipeDataBase.INGREDIENT_TEXT
				).where(
						ExpBuilder.EQUALS(ExpBuilder.c(RecipeDataBase.INGREDIENT_RECIPE_ID), ExpBuilder.wildcard())
				);
				Cursor cursor = executor.rawQueryWithType(
						SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_NAT_DB,
						select.toString(),
						recipe.getId()
				);
				if (cursor != null && cursor.moveToFirst()) {
					Ingredient ingredient ;
					do {
						ingredient = new Ingredient(
								cursor.getString(select.indexOf(RecipeDataBase.INGREDIENT_ID)),
								cursor.getString(select.indexOf(RecipeDataBase.INGREDIENT_TEXT))
						);
						// Keys come from the variation value text, e.g. "2" becomes 2; text that
						// is not a decimal int makes parseInt throw NumberFormatException.
						multimap.put(
								Integer.parseInt(
										cursor.getString(select.indexOf(RecipeDataBase.INGREDIENT_VAR_VALUE))
								),
								ingredient
						);
					}while (cursor.moveToNext());
				}
				return multimap;
			}
		});
	}

	private class ComparatorIngredient implements Comparator<Ingredient> {

		@Override
		public int compare(Ingredient o1, Ingredient o2) {
			// The arguments are swapped, so within each key the larger id comes first.
			return o2.getId().compareTo(o1.getId());
		}
	}
}
