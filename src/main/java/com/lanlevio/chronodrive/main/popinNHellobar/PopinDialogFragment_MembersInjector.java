/*
 * Dagger injector for PopinDialogFragment that fills the fragment's recipe, shelves, deep-linking,
 * tag and popin/hellobar manager fields. It holds one provider per field. injectMembers asks each
 * provider for a value and passes it to a static setter, which assigns the fragment field
 * directly. Those assignments need the fields to be non-private and visible from this package.
 */
package com.lanlevio.chronodrive.main.popinNHellobar;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;

import javax.inject.Provider;

public final class PopinDialogFragment_MembersInjector
        implements MembersInjector<PopinDialogFragment> {
  /**
   * Providers are stored instead of values, so every injectMembers call asks them again. Whether
   * that returns a new or a shared object depends on each provider's binding.
   */
  private final Provider<RecipeManager> mRecipeManagerProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<DeepLinkingManager> mDeepLinkingManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<PopinNHellobarManager> popinNHellobarManagerProvider;

  public PopinDialogFragment_MembersInjector(
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<PopinNHellobarManager> popinNHellobarManagerProvider) {
    this.mRecipeManagerProvider = mRecipeManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mDeepLinkingManagerProvider = mDeepLinkingManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.popinNHellobarManagerProvider = popinNHellobarManagerProvider;
  }

  /**
   * Static factory that only forwards the five providers to the constructor, in the same order.
   */
  public static MembersInjector<PopinDialogFragment> create(
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<TagManager> mTagManagerProvider,
      Provider<PopinNHellobarManager> popinNHellobarManagerProvider) {
    return new PopinDialogFragment_MembersInjector(
        mRecipeManagerProvider, mShelvesManagerProvider, mDeepLinkingManagerProvider,
        mTagManagerProvider, popinNHellobarManagerProvider);
  }

  @Override
  public void injectMembers(PopinDialogFragment instance) {
    // Fields are set one by one in a fixed order. If a provider throws, the fields after it are
    // left as they were.
    injectMRecipeManager(instance, mRecipeManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMDeepLinkingManager(instance, mDeepLinkingManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectPopinNHellobarManager(instance, popinNHellobarManagerProvider.get());
  }

  /**
   * Each static setter writes one field and nothing else, so a single dependency can be set
   * without touching the others.
   */
  public static void injectMRecipeManager(PopinDialogFragment instance,
      RecipeManager mRecipeManager) {
    instance.mRecipeManager = mRecipeManager;
  }

  public static void injectMShelvesManager(PopinDialogFragment instance,
      ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMDeepLinkingManager(PopinDialogFragment instance,
      DeepLinkingManager mDeepLinkingManager) {
    instance.mDeepLinkingManager = mDeepLinkingManager;
  }

  public static void injectMTagManager(PopinDialogFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectPopinNHellobarManager(PopinDialogFragment instance,
      PopinNHellobarManager popinNHellobarManager) {
    instance.popinNHellobarManager = popinNHellobarManager;
  }
}
