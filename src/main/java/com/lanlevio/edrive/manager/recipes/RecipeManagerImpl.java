/*
 * Answers recipe and shelve queries by delegating to two DAOs and the shelves manager, all set by
 * dependency injection in the constructor. Shelves form a tree keyed by parent id, and top-level
 * shelves sit under the parent id "ROOT". getAllRecipeForSubShelves walks that tree recursively
 * and merges the recipes of its leaves without duplicates. Product lookups go from a product
 * identifier to recipe ids and then to recipes.
 */
package com.lanlevio.edrive.manager.recipes;

import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class RecipeManagerImpl implements RecipeManager {

    @Inject
    protected ShelvesManager shelvesManager;

    @Inject
    protected ShelveRecipeDao shelveRecipeDao;

    @Inject
    protected RecipeDao recipeDao;

    /**
     * The injected fields stay null until this call returns, so the DI component must be ready
     * before a manager is constructed.
     */
    public RecipeManagerImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public List<ShelveRecipe> getRootShelves() {
        return shelveRecipeDao.getShelvesByParentId("ROOT");
    }

    @Override
    public ShelveRecipe getShelveById(final String shelveId) {
        return shelveRecipeDao.getShelveById(shelveId);
    }

    @Override
    public ShelveRecipe getParentShelve(final ShelveRecipe shelveRecipe) {
        return getShelveById(shelveRecipe.getParentId());
    }

    @Override
    public List<ShelveRecipe> getChildShelves(final ShelveRecipe shelveRecipe) {
        return shelveRecipeDao.getShelvesByParentId(shelveRecipe.getId());
    }

    @Override
    public boolean hasChildShelve(final ShelveRecipe shelveRecipe) {
        final List<ShelveRecipe> shelveRecipes =
                shelveRecipeDao.getShelvesByParentId(shelveRecipe.getId());
        // A null result from the DAO counts as having no children, the same as an empty list.
        return shelveRecipes != null && shelveRecipes.size() > 0;
    }

    @Override
    public List<Recipe> getRecipeForShelve(final ShelveRecipe shelveRecipe) {
        return recipeDao.getRecipesForShelve(shelveRecipe.getId());
    }

    // Collects the recipes of every leaf shelve below the given one
    private void recursiveRecipeForShelve(final Set<Recipe> recipes,
                                          final ShelveRecipe shelveRecipe) {
        // Only leaf shelves add recipes. A shelve with children contributes none of its own, and
        // each child is visited instead. For every inner shelve the DAO is queried twice: once by
        // hasChildShelve and again by getChildShelves.
        if (!hasChildShelve(shelveRecipe)) {
            recipes.addAll(getRecipeForShelve(shelveRecipe));
        } else {
            for (final ShelveRecipe childShelve : getChildShelves(shelveRecipe)) {
                recursiveRecipeForShelve(recipes, childShelve);
            }
        }
    }

    @Override
    public List<Recipe> getAllRecipeForSubShelves(final ShelveRecipe shelveRecipe) {
        // The set drops recipes filed under several leaves, comparing with Recipe.equals over all
        // fields; the order of the returned list is unspecified.
        final Set<Recipe> recipes = new HashSet<>();
        recursiveRecipeForShelve(recipes, shelveRecipe);
        return new ArrayList<>(recipes);
    }

    @Override
    public List<Object> getProductForRecipe(final Recipe recipe) {
        final List<Object> products = shelvesManager.getProducts(recipe.getCugAttaches());
        // Every element is cast to Product, and unavailable ones are removed through the iterator,
        // so the list from getProducts must hold only Products and must support removal.
        for (Iterator<Object> it = products.iterator(); it.hasNext(); ) {
            final Product product = (Product) it.next();
            if (!product.isAvailableInStore()) it.remove();
        }
        return products;
    }

    @Override
    public Recipe getRecipeById(final String recipeId) {
        return recipeDao.getRecipe(recipeId);
    }

    @Override
    public boolean isProductUsedInRecipe(final Product product) {
        // True when at least one recipe id is linked to the product's identifier.
        return recipeDao.getRecipeIdForCug(product.getIdentifier()).size() > 0;
    }

    @Override
    public List<Recipe> getRecipesForProduct(Product product) {
        return recipeDao.getRecipes(recipeDao.getRecipeIdForCug(product.getIdentifier()));
    }
}
