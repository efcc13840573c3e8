package fr.lanlevio.datamanager.manager.recipes;

import com.lanlevio.edrive.manager.recipes.RecipeManagerImpl;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.LinkedList;
import java.util.List;

public class ChronoRecipeManagerImpl extends RecipeManagerImpl {

    /**
     * Every element returned by getProducts must be a Product, or the cast throws
     * ClassCastException. A CUG with no matching product is skipped silently.
     */
    @Override
    public List<Object> getProductForRecipe(Recipe recipe) {
        // On récupère la liste des CUG pour la recette donnée
        List<String> cugs = recipe.getCugAttaches();

        // On récupère la liste des produits associées aux id
        List<Object> objs = shelvesManager.getProducts(cugs);

        // On garde, dans l'ordre des CUG et sans doublon, les produits disponibles en magasin
        List<Object> allObjects = new LinkedList<>();
        int pdtIndex;
        for(String cug : cugs) {
            pdtIndex = -1;
            // The first matching product wins. Cost grows as CUG count times product count.
            for(Object obj : objs) {
                if(((Product)obj).getIdentifier().equals(cug)) {
                    pdtIndex = objs.indexOf(obj);
                    break;
                }
            }
            if(pdtIndex >= 0) {
                Product pdt = (Product) objs.get(pdtIndex);
                if (pdt.isAvailableInStore() && !allObjects.contains(pdt))
                    allObjects.add(pdt);
            }
        }
        return allObjects;
    }
}
