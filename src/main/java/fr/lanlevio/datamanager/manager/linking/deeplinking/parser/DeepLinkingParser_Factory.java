/*
 * Builds ready-to-use DeepLinkingParser instances for the dependency graph. get delegates to
 * provideInstance, which constructs the parser. It then sets the three manager fields from the
 * providers through the members injector's static setters. create wraps the three providers.
 * newDeepLinkingParser only runs the constructor and sets no fields itself.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.parser;

import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkingParser_Factory implements Factory<DeepLinkingParser> {
  /**
   * Each provider is queried on every get call, so each parser receives whatever instance the
   * provider hands out at that moment.
   */
  private final Provider<RecipeManager> mRecipeManagerProvider;
  private final Provider<ShelvesManager> mShelvesManagerProvider;
  private final Provider<SearchManager> mSearchManagerProvider;

  public DeepLinkingParser_Factory(
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<SearchManager> mSearchManagerProvider) {
    this.mRecipeManagerProvider = mRecipeManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mSearchManagerProvider = mSearchManagerProvider;
  }

  @Override
  public DeepLinkingParser get() {
    return provideInstance(mRecipeManagerProvider, mShelvesManagerProvider, mSearchManagerProvider);
  }

  public static DeepLinkingParser provideInstance(
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<SearchManager> mSearchManagerProvider) {
    // The constructor already injects from the shared component. The three setters below then
    // overwrite those fields, so the providers' instances are the ones the parser keeps.
    DeepLinkingParser instance = new DeepLinkingParser();
    DeepLinkingParser_MembersInjector.injectMRecipeManager(instance, mRecipeManagerProvider.get());
    DeepLinkingParser_MembersInjector.injectMShelvesManager(instance, mShelvesManagerProvider.get());
    DeepLinkingParser_MembersInjector.injectMSearchManager(instance, mSearchManagerProvider.get());
    return instance;
  }

  public static DeepLinkingParser_Factory create(
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<SearchManager> mSearchManagerProvider) {
    return new DeepLinkingParser_Factory(
        mRecipeManagerProvider, mShelvesManagerProvider, mSearchManagerProvider);
  }

  /** Proxies {@link DeepLinkingParser#DeepLinkingParser()}. */
  public static DeepLinkingParser newDeepLinkingParser() {
    return new DeepLinkingParser();
  }
}
