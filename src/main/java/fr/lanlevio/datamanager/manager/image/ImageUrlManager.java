/*
 * Builds image address strings for products, categories and shelve recipes, either sized to a
 * client width or at the largest available resolution.
 */
package fr.lanlevio.datamanager.manager.image;

import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;

public interface ImageUrlManager {
    String getImageForProduct(Product product, int clientWidth);

    String getImageForCategory(Category category, int clientWidth);

    String getImageForCategoryWithMaxRes(Category category);

    String getImageForShelveRecipe(ShelveRecipe shelveRecipe, int clientWidth);
}
