package com.lanlevio.edrive.manager.recipes.sql;

import android.database.Cursor;

import com.lanlevio.edrive.manager.recipes.model.Recipe;

import java.util.List;

/**
 * Reads recipes from the nat base.
 */
public interface RecipeDao {

	/**
	 * Null when no recipe has this id.
	 */
	Recipe getRecipe(String id);

	List<String> getRecipeIdForCug(String cug);

	List<Recipe> getRecipes(List<String> ids);

	List<Recipe> getRecipesForShelve(String idShelve);

	/**
	 * Builds a recipe from a row holding the twelve baserecette columns in table order.
	 */
	Recipe parseCursorToShelveRecipe(Cursor cursor);
}
