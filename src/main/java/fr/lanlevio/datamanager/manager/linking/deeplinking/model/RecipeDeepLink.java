/*
 * DeepLink carrying a Recipe and a fromProduct flag; both are set only in the constructor, since
 * the flag has no setter although it is not final.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

import com.lanlevio.edrive.manager.recipes.model.Recipe;

public class RecipeDeepLink implements DeepLink {

    private final Recipe recipe;
    private boolean fromProduct;

    public RecipeDeepLink(Recipe recipe, boolean fromProduct) {
        this.recipe = recipe;
        this.fromProduct = fromProduct;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public boolean isFromProduct() {
        return fromProduct;
    }

}
