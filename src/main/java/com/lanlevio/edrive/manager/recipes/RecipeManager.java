/*
 * Read-only queries over a tree of recipe shelves, the recipes filed under each shelve, and the
 * store products a recipe refers to. The shelve methods walk the tree by parent and child ids, and
 * the product methods link recipes to products through product identifiers.
 */
package com.lanlevio.edrive.manager.recipes;

import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.List;

public interface RecipeManager {
    List<ShelveRecipe> getRootShelves();

    ShelveRecipe getShelveById(String shelveId);

    ShelveRecipe getParentShelve(ShelveRecipe shelveRecipe);

    List<ShelveRecipe> getChildShelves(ShelveRecipe shelveRecipe);

    boolean hasChildShelve(ShelveRecipe shelveRecipe);

    List<Recipe> getRecipeForShelve(ShelveRecipe shelveRecipe);

    List<Recipe> getAllRecipeForSubShelves(ShelveRecipe shelveRecipe);

    List<Object> getProductForRecipe(Recipe recipe);

    Recipe getRecipeById(String recipeId);

    boolean isProductUsedInRecipe(Product product);

    List<Recipe> getRecipesForProduct(Product product);
}
