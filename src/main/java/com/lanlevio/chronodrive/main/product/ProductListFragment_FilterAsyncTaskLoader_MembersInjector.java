/*
 * Gives a ProductListFragment.FilterAsyncTaskLoader its FilterInListManager from a single
 * provider, which create or the constructor stores and injectMembers reads.
 */
package com.lanlevio.chronodrive.main.product;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragment_FilterAsyncTaskLoader_MembersInjector implements MembersInjector<ProductListFragment.FilterAsyncTaskLoader> {
  private final Provider<FilterInListManager> filterInListManagerProvider;

  public ProductListFragment_FilterAsyncTaskLoader_MembersInjector(
      Provider<FilterInListManager> filterInListManagerProvider) {
    this.filterInListManagerProvider = filterInListManagerProvider;
  }

  public static MembersInjector<ProductListFragment.FilterAsyncTaskLoader> create(
      Provider<FilterInListManager> filterInListManagerProvider) {
    return new ProductListFragment_FilterAsyncTaskLoader_MembersInjector(filterInListManagerProvider);
  }

  /**
   * The provider is asked on every call, so injecting two loaders runs get twice. Whether the two
   * loaders share one manager depends on how the provider is bound.
   */
  @Override
  public void injectMembers(ProductListFragment.FilterAsyncTaskLoader instance) {
    injectFilterInListManager(instance, filterInListManagerProvider.get());
  }

  /**
   * Writes the nested loader's field directly, so filterInListManager must stay visible from this
   * package.
   */
  public static void injectFilterInListManager(
      ProductListFragment.FilterAsyncTaskLoader instance,
      FilterInListManager filterInListManager) {
    instance.filterInListManager = filterInListManager;
  }
}
