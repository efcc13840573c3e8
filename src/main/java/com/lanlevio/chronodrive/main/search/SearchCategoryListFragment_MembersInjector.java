/*
 * Fills the two injected manager fields of SearchCategoryListFragment from providers kept since
 * construction, asking each provider once per injectMembers call; each static setter writes one
 * package-private field and can be used alone.
 */
package com.lanlevio.chronodrive.main.search;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class SearchCategoryListFragment_MembersInjector
    implements MembersInjector<SearchCategoryListFragment> {
  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<ProvenanceManager> provenanceManagerProvider;

  public SearchCategoryListFragment_MembersInjector(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider) {
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.provenanceManagerProvider = provenanceManagerProvider;
  }

  /**
   * Builds a new injector per call, same as the constructor.
   */
  public static MembersInjector<SearchCategoryListFragment> create(
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider) {
    return new SearchCategoryListFragment_MembersInjector(shelvesManagerProvider, provenanceManagerProvider);
  }

  @Override
  public void injectMembers(SearchCategoryListFragment instance) {
    // The shelves manager is set before the provenance manager; neither write depends on the
    // other.
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectProvenanceManager(instance, provenanceManagerProvider.get());
  }

  public static void injectShelvesManager(SearchCategoryListFragment instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  /**
   * Overwrites whatever the field held before.
   */
  public static void injectProvenanceManager(SearchCategoryListFragment instance,
      ProvenanceManager provenanceManager) {
    instance.provenanceManager = provenanceManager;
  }
}
