/*
 * Sets the three injected fields of a RecipesListFragment from providers. injectMembers asks each
 * provider for a value at call time and assigns it straight to the fragment's package-visible
 * field. Those fields must therefore stay non-private and in this package. The static inject
 * methods let a single field be set from a value already obtained.
 */
package com.lanlevio.chronodrive.main.recipes.list;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class RecipesListFragment_MembersInjector
    implements MembersInjector<RecipesListFragment> {
  private final Provider<RecipeManager> recipeManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  public RecipesListFragment_MembersInjector(
      Provider<RecipeManager> recipeManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider) {
    this.recipeManagerProvider = recipeManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
  }

  /**
   * Same as calling the constructor. The providers are only stored and are not queried until
   * injectMembers runs.
   */
  public static MembersInjector<RecipesListFragment> create(
      Provider<RecipeManager> recipeManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider) {
    return new RecipesListFragment_MembersInjector(
        recipeManagerProvider, mTagManagerProvider, mProvenanceManagerProvider);
  }

  @Override
  public void injectMembers(RecipesListFragment instance) {
    // Calls get() on each provider per injection, so whether fragments share instances depends on
    // what the providers return.
    injectRecipeManager(instance, recipeManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
  }

  public static void injectRecipeManager(
      RecipesListFragment instance, RecipeManager recipeManager) {
    instance.recipeManager = recipeManager;
  }

  public static void injectMTagManager(RecipesListFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectMProvenanceManager(
      RecipesListFragment instance, ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }
}
