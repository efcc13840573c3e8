/*
 * Fills the two @Inject fields of the recipe container fragment from the providers given at
 * construction. injectMembers takes one value from each provider per call and writes it straight
 * into the field, which works because those fields are package-visible rather than private. The
 * static inject methods let either field be set on its own.
 */
package com.lanlevio.chronodrive.main.recipes;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeContainerFragment_MembersInjector implements MembersInjector<RecipeContainerFragment> {
  private final Provider<RecipeManager> recipeManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  public RecipeContainerFragment_MembersInjector(
      Provider<RecipeManager> recipeManagerProvider, Provider<TagManager> tagManagerProvider) {

    this.recipeManagerProvider = recipeManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
  }

  public static MembersInjector<RecipeContainerFragment> create(
      Provider<RecipeManager> recipeManagerProvider, Provider<TagManager> tagManagerProvider) {
    return new RecipeContainerFragment_MembersInjector(recipeManagerProvider, tagManagerProvider);
  }

  @Override
  public void injectMembers(RecipeContainerFragment instance) {

    // The recipe manager is set before the tag manager.
    injectRecipeManager(instance, recipeManagerProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
  }

  public static void injectRecipeManager(
      RecipeContainerFragment instance, RecipeManager recipeManager) {
    instance.recipeManager = recipeManager;
  }

  public static void injectTagManager(RecipeContainerFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }
}
