/*
 * Assigns the three injected fields of a RecipeManagerImpl from providers. injectMembers takes one
 * instance from each provider, in the order shelve DAO, recipe DAO, shelves manager, and writes it
 * straight into the matching protected field through the static inject methods. Those methods can
 * also be called on their own to set a single dependency.
 */
package com.lanlevio.edrive.manager.recipes;

import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeManagerImpl_MembersInjector implements MembersInjector<RecipeManagerImpl> {
  private final Provider<ShelveRecipeDao> shelveRecipeDaoProvider;

  private final Provider<RecipeDao> recipeDaoProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  /**
   * Only stores the providers. Nothing is fetched until injectMembers runs, and each call fetches
   * again, so whether instances are shared depends on the providers.
   */
  public RecipeManagerImpl_MembersInjector(Provider<ShelveRecipeDao> shelveRecipeDaoProvider,
      Provider<RecipeDao> recipeDaoProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.shelveRecipeDaoProvider = shelveRecipeDaoProvider;
    this.recipeDaoProvider = recipeDaoProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  public static MembersInjector<RecipeManagerImpl> create(Provider<ShelveRecipeDao> shelveRecipeDaoProvider,
      Provider<RecipeDao> recipeDaoProvider, Provider<ShelvesManager> shelvesManagerProvider) {
    return new RecipeManagerImpl_MembersInjector(shelveRecipeDaoProvider, recipeDaoProvider, shelvesManagerProvider);
  }

  @Override
  public void injectMembers(RecipeManagerImpl instance) {
    injectShelveRecipeDao(instance, shelveRecipeDaoProvider.get());
    injectRecipeDao(instance, recipeDaoProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
  }

  /**
   * Writes the field directly, which compiles because the field is protected and this class is in
   * the same package.
   */
  public static void injectShelveRecipeDao(RecipeManagerImpl instance,
      ShelveRecipeDao shelveRecipeDao) {
    instance.shelveRecipeDao = shelveRecipeDao;
  }

  public static void injectRecipeDao(RecipeManagerImpl instance, RecipeDao recipeDao) {
    instance.recipeDao = recipeDao;
  }

  public static void injectShelvesManager(RecipeManagerImpl instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }
}
