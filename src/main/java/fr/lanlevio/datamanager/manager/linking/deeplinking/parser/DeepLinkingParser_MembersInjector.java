/*
 * Fills the three injected manager fields of an existing DeepLinkingParser. injectMembers pulls
 * one value from each provider and assigns it through the static setters. Those setters write the
 * package-visible fields directly, and the factory reuses them after constructing a parser. Each
 * setter touches a single field, so the order of the three calls does not change the result.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.parser;

import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkingParser_MembersInjector implements MembersInjector<DeepLinkingParser> {
  private final Provider<RecipeManager> mRecipeManagerProvider;
  private final Provider<ShelvesManager> mShelvesManagerProvider;
  private final Provider<SearchManager> mSearchManagerProvider;

  public DeepLinkingParser_MembersInjector(
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<SearchManager> mSearchManagerProvider) {
    this.mRecipeManagerProvider = mRecipeManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mSearchManagerProvider = mSearchManagerProvider;
  }

  @Override
  public void injectMembers(DeepLinkingParser instance) {
    // Calling injectMembers again replaces all three fields with fresh provider values.
    injectMRecipeManager(instance, mRecipeManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMSearchManager(instance, mSearchManagerProvider.get());
  }

  public static MembersInjector<DeepLinkingParser> create(
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<SearchManager> mSearchManagerProvider) {
    return new DeepLinkingParser_MembersInjector(
        mRecipeManagerProvider, mShelvesManagerProvider, mSearchManagerProvider);
  }

  /**
   * Writes the field directly, which works only because the field is package-private and this
   * class shares its package.
   */
  public static void injectMRecipeManager(
      DeepLinkingParser instance, RecipeManager mRecipeManager) {
    instance.mRecipeManager = mRecipeManager;
  }

  public static void injectMShelvesManager(
      DeepLinkingParser instance, ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMSearchManager(
      DeepLinkingParser instance, SearchManager mSearchManager) {
    instance.mSearchManager = mSearchManager;
  }
}
