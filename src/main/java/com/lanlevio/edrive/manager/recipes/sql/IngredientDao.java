package com.lanlevio.edrive.manager.recipes.sql;

import com.google.common.collect.Multimap;
import com.lanlevio.edrive.manager.recipes.Ingredient;
import com.lanlevio.edrive.manager.recipes.model.Recipe;

/**
 * Reads the ingredients of a recipe, keyed by variation value.
 */
public interface IngredientDao {

	Multimap<Integer, Ingredient> getIngredients(Recipe recipe);
}
