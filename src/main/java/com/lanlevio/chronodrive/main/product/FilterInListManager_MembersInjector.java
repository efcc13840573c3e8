/*
 * Dagger injector that sets the shelves manager and the category-comparator provider on a
 * FilterInListManager. FilterInListManager's constructor triggers this through its DI component,
 * so both fields are set before any filtering runs.
 */
package com.lanlevio.chronodrive.main.product;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder;

import javax.inject.Provider;

public final class FilterInListManager_MembersInjector
        implements MembersInjector<FilterInListManager> {
  /**
   * Each injectMembers call asks both providers again rather than reusing an earlier value.
   */
  private final Provider<ChronoShelvesManager> mShelvesManagerProvider;

  private final Provider<SortCategoriesByOrder.Provider> sortCategoriesByOrderProvider;

  public FilterInListManager_MembersInjector(
      Provider<ChronoShelvesManager> mShelvesManagerProvider,
      Provider<SortCategoriesByOrder.Provider> sortCategoriesByOrderProvider) {
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.sortCategoriesByOrderProvider = sortCategoriesByOrderProvider;
  }

  public static MembersInjector<FilterInListManager> create(
      Provider<ChronoShelvesManager> mShelvesManagerProvider,
      Provider<SortCategoriesByOrder.Provider> sortCategoriesByOrderProvider) {
    return new FilterInListManager_MembersInjector(
        mShelvesManagerProvider,
        sortCategoriesByOrderProvider);
  }

  @Override
  public void injectMembers(FilterInListManager instance) {
    // The shelves manager is set before the comparator provider; neither setter depends on the
    // other.
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectSortCategoriesByOrderProvider(instance, sortCategoriesByOrderProvider.get());
  }

  /**
   * Writes the field directly, which requires it to be non-private and in this package.
   */
  public static void injectMShelvesManager(FilterInListManager instance,
      ChronoShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectSortCategoriesByOrderProvider(FilterInListManager instance,
      SortCategoriesByOrder.Provider sortCategoriesByOrderProvider) {
    instance.sortCategoriesByOrderProvider = sortCategoriesByOrderProvider;
  }
}
