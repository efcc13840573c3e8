/*
 * DeepLink wrapping one ShelveRecipe, set in the constructor and returned unchanged by getShelve.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;

public class ShelveRecipeDeepLink implements DeepLink {

    private final ShelveRecipe shelve;

    public ShelveRecipeDeepLink(ShelveRecipe shelve) {
        this.shelve = shelve;
    }

    public ShelveRecipe getShelve() {
        return shelve;
    }

}
