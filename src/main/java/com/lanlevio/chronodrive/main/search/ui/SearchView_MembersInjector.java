/*
 * Sets the search manager on a SearchView: injectMembers takes one instance from the held provider
 * and passes it to the static injector, which writes the package-visible field directly.
 */
package com.lanlevio.chronodrive.main.search.ui;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;

import javax.inject.Provider;

public final class SearchView_MembersInjector implements MembersInjector<SearchView> {
  private final Provider<ChronoSearchManager> chronoSearchManagerProvider;

  public SearchView_MembersInjector(Provider<ChronoSearchManager> chronoSearchManagerProvider) {
    this.chronoSearchManagerProvider = chronoSearchManagerProvider;
  }

  public static MembersInjector<SearchView> create(
      Provider<ChronoSearchManager> chronoSearchManagerProvider) {
    return new SearchView_MembersInjector(chronoSearchManagerProvider);
  }

  @Override
  public void injectMembers(SearchView instance) {
    // get() runs again on each injectMembers call, so the provider's own scoping decides whether
    // views share one manager.
    injectChronoSearchManager(instance, chronoSearchManagerProvider.get());
  }

  public static void injectChronoSearchManager(SearchView instance,
      ChronoSearchManager chronoSearchManager) {
    instance.chronoSearchManager = chronoSearchManager;
  }
}
