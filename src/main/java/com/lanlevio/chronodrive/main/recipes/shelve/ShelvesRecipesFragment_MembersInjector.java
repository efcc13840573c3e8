/*
 * Supplies a ShelvesRecipesFragment with its RecipeManager: injectMembers takes one value from the
 * stored Provider and hands it to the static setter, which writes the package-visible field
 * directly.
 */
package com.lanlevio.chronodrive.main.recipes.shelve;

import com.lanlevio.edrive.manager.recipes.RecipeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelvesRecipesFragment_MembersInjector implements MembersInjector<ShelvesRecipesFragment> {
  private final Provider<RecipeManager> recipeManagerProvider;

  public ShelvesRecipesFragment_MembersInjector(Provider<RecipeManager> recipeManagerProvider) {
    this.recipeManagerProvider = recipeManagerProvider;
  }

  public static MembersInjector<ShelvesRecipesFragment> create(
      Provider<RecipeManager> recipeManagerProvider) {
    return new ShelvesRecipesFragment_MembersInjector(recipeManagerProvider);
  }

  @Override
  public void injectMembers(ShelvesRecipesFragment instance) {
    // Calls get() on every injection, so the field receives whatever the provider yields at that
    // moment.
    injectRecipeManager(instance, recipeManagerProvider.get());
  }

  public static void injectRecipeManager(ShelvesRecipesFragment instance,
      RecipeManager recipeManager) {
    instance.recipeManager = recipeManager;
  }
}
