/*
 * Implements Dagger's MembersInjector for ShelveRecipeListFragment. It fills the fragment's single
 * @Inject field, mRecipeManager, from one provider. The static injectMRecipeManager sets that
 * field directly when a value is already at hand.
 */
package com.lanlevio.chronodrive.main.recipes.shelve;

import com.lanlevio.edrive.manager.recipes.RecipeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelveRecipeListFragment_MembersInjector
    implements MembersInjector<ShelveRecipeListFragment> {
  private final Provider<RecipeManager> mRecipeManagerProvider;

  public ShelveRecipeListFragment_MembersInjector(
      Provider<RecipeManager> mRecipeManagerProvider) {
    this.mRecipeManagerProvider = mRecipeManagerProvider;
  }

  public static MembersInjector<ShelveRecipeListFragment> create(
      Provider<RecipeManager> mRecipeManagerProvider) {
    return new ShelveRecipeListFragment_MembersInjector(mRecipeManagerProvider);
  }

  @Override
  public void injectMembers(ShelveRecipeListFragment instance) {
    // Asks the provider for a value on every call, so whether fragments share one RecipeManager
    // depends on the provider's scope.
    injectMRecipeManager(instance, mRecipeManagerProvider.get());
  }

  public static void injectMRecipeManager(
      ShelveRecipeListFragment instance, RecipeManager mRecipeManager) {
    // Direct field write, possible because mRecipeManager is package-private and this class is in
    // the same package.
    instance.mRecipeManager = mRecipeManager;
  }
}
