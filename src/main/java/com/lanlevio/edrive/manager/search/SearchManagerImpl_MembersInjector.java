/*
 * Dagger members injector for SearchManagerImpl. It holds three providers and, in injectMembers,
 * writes the DAO and shelves manager resolved at that moment, plus the comparator provider itself,
 * into the instance's fields. Each static inject method assigns a single field and can be called
 * on its own. create is a factory equivalent to the constructor.
 */
package com.lanlevio.edrive.manager.search;

import com.lanlevio.edrive.manager.search.sql.SearchDao;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchManagerImpl_MembersInjector implements MembersInjector<SearchManagerImpl> {
  private final Provider<SearchDao> searchDaoProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<SearchComparator> searchComparatorProvider;

  public SearchManagerImpl_MembersInjector(
      Provider<SearchDao> searchDaoProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<SearchComparator> searchComparatorProvider) {
    this.searchDaoProvider = searchDaoProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.searchComparatorProvider = searchComparatorProvider;
  }

  public static MembersInjector<SearchManagerImpl> create(
      Provider<SearchDao> searchDaoProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<SearchComparator> searchComparatorProvider) {
    return new SearchManagerImpl_MembersInjector(
        searchDaoProvider, shelvesManagerProvider, searchComparatorProvider);
  }

  @Override
  public void injectMembers(SearchManagerImpl instance) {
    // The DAO and shelves manager are resolved once here and stay fixed for the life of the
    // instance.
    injectSearchDao(instance, searchDaoProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
    // The provider itself is stored, not an instance, so search can ask it for a comparator on
    // each call.
    injectSearchComparatorProvider(instance, searchComparatorProvider);
  }

  /**
   * Writing the field directly works only because the target fields are not private and this class
   * is in their package; making them private would break these setters.
   */
  public static void injectSearchDao(SearchManagerImpl instance, SearchDao searchDao) {
    instance.searchDao = searchDao;
  }

  public static void injectShelvesManager(SearchManagerImpl instance, ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectSearchComparatorProvider(
      SearchManagerImpl instance, Provider<SearchComparator> searchComparatorProvider) {
    instance.searchComparatorProvider = searchComparatorProvider;
  }
}
