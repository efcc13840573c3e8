/*
 * Dagger members injector for ChronoRecipeManagerImpl. It keeps three providers, for the
 * shelve-recipe DAO, the recipe DAO and the shelves manager. On each injectMembers call it takes
 * one instance from each and passes it to RecipeManagerImpl_MembersInjector, so every field it
 * sets belongs to the superclass.
 */
package fr.lanlevio.datamanager.manager.recipes;

import com.lanlevio.edrive.manager.recipes.RecipeManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChronoRecipeManagerImpl_MembersInjector
    implements MembersInjector<ChronoRecipeManagerImpl> {
  private final Provider<ShelveRecipeDao> shelveRecipeDaoProvider;

  private final Provider<RecipeDao> recipeDaoProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  public ChronoRecipeManagerImpl_MembersInjector(
      Provider<ShelveRecipeDao> shelveRecipeDaoProvider,
      Provider<RecipeDao> recipeDaoProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.shelveRecipeDaoProvider = shelveRecipeDaoProvider;
    this.recipeDaoProvider = recipeDaoProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ChronoRecipeManagerImpl> create(
      Provider<ShelveRecipeDao> shelveRecipeDaoProvider,
      Provider<RecipeDao> recipeDaoProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return new ChronoRecipeManagerImpl_MembersInjector(
      shelveRecipeDaoProvider,
      recipeDaoProvider,
      shelvesManagerProvider);
  }

  @Override
  public void injectMembers(ChronoRecipeManagerImpl instance) {
    // get() is called once per injection, so whether two instances share a DAO depends on how the
    // providers are scoped.
    RecipeManagerImpl_MembersInjector.injectShelveRecipeDao(instance, shelveRecipeDaoProvider.get());
    RecipeManagerImpl_MembersInjector.injectRecipeDao(instance, recipeDaoProvider.get());
    RecipeManagerImpl_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
  }
}
