/*
 * Fills the five manager fields of a PromoCellComponent from Dagger providers. The component or
 * factory builds one injector through create, then calls injectMembers on each instance, which
 * fetches every dependency from its provider and assigns it through the matching static inject
 * method. The static methods can also be called on their own to set a single field.
 */
package com.lanlevio.chronodrive.main.product.holder;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;

import javax.inject.Provider;

/**
 * Holds only providers, not instances, so each injectMembers call asks every provider again;
 * whether that yields a shared or a fresh manager depends on the provider's scope.
 */
public final class PromoCellComponent_MembersInjector implements MembersInjector<PromoCellComponent> {
  private final Provider<DeepLinkingManager> mDeepLinkingManagerProvider;

  private final Provider<RecipeManager> mRecipeManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<LvdManager> lvdManagerProvider;

  /**
   * Keeps each provider for later use; nothing is fetched until injectMembers runs.
   */
  public PromoCellComponent_MembersInjector(Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<LvdManager> lvdManagerProvider) {
    this.mDeepLinkingManagerProvider = mDeepLinkingManagerProvider;
    this.mRecipeManagerProvider = mRecipeManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.lvdManagerProvider = lvdManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; swapping two providers of the
   * same position would compile only if their types matched, so order matters.
   */
  public static MembersInjector<PromoCellComponent> create(
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<LvdManager> lvdManagerProvider) {
    return new PromoCellComponent_MembersInjector(mDeepLinkingManagerProvider, mRecipeManagerProvider, mTagManagerProvider, shelvesManagerProvider, lvdManagerProvider);
  }

  /**
   * Writes the field directly, so PromoCellComponent must keep this field non-private and in the
   * same package.
   */
  public static void injectLvdManager(PromoCellComponent instance, LvdManager lvdManager) {
    instance.lvdManager = lvdManager;
  }

  public static void injectMDeepLinkingManager(PromoCellComponent instance,
      DeepLinkingManager mDeepLinkingManager) {
    instance.mDeepLinkingManager = mDeepLinkingManager;
  }

  public static void injectMRecipeManager(PromoCellComponent instance,
      RecipeManager mRecipeManager) {
    instance.mRecipeManager = mRecipeManager;
  }

  public static void injectMTagManager(PromoCellComponent instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectShelvesManager(PromoCellComponent instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  /**
   * Fetches and assigns in a fixed order: deep linking, recipe, tag, shelves, then lvd. If a
   * provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(PromoCellComponent instance) {
    injectMDeepLinkingManager(instance, mDeepLinkingManagerProvider.get());
    injectMRecipeManager(instance, mRecipeManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectLvdManager(instance, lvdManagerProvider.get());
  }
}
