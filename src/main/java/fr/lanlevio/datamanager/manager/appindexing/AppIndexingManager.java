package fr.lanlevio.datamanager.manager.appindexing;

import android.app.Activity;
import android.view.View;

import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Product;

/**
 * Reports product and recipe views to app indexing. Each visit call is expected to be followed by
 * the matching end call for the same item.
 */
public interface AppIndexingManager {
    /**
     * visit a product content.
     *
     * @param activity the current activity context
     * @param product  the visited product
     * @param view     the view displaying the product
     */
    void productVisit(Activity activity, Product product, View view);

    /**
     * Ends the visit that productVisit started for the same product.
     */
    void productVisitEnd(Activity activity, Product product);

    /**
     * visit a recipe content.
     *
     * @param activity the current activity context
     * @param recipe   the visited recipe
     * @param view     the view displaying the recipe
     */
    void recipeVisit(Activity activity, Recipe recipe, View view);

    void recipeVisitEnd(Activity activity, Recipe recipe);
}
