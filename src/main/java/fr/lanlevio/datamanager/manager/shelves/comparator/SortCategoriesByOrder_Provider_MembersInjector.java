/*
 * Fills the provider field of a SortCategoriesByOrder.Provider with the javax.inject.Provider
 * given at construction. injectMembers delegates to the static injectProvider, which writes the
 * field directly and so relies on that field being visible within this package.
 */
package fr.lanlevio.datamanager.manager.shelves.comparator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortCategoriesByOrder_Provider_MembersInjector
    implements MembersInjector<SortCategoriesByOrder.Provider> {
  private final Provider<SortCategoriesByOrder> providerProvider;

  public SortCategoriesByOrder_Provider_MembersInjector(
      Provider<SortCategoriesByOrder> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<SortCategoriesByOrder.Provider> create(
      Provider<SortCategoriesByOrder> providerProvider) {
    return new SortCategoriesByOrder_Provider_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(SortCategoriesByOrder.Provider instance) {
    injectProvider(instance, providerProvider);
  }

  public static void injectProvider(
      SortCategoriesByOrder.Provider instance, Provider<SortCategoriesByOrder> provider) {
    // Overwrites any earlier value; if null is passed, a later get() on the Provider throws
    // NullPointerException.
    instance.provider = provider;
  }
}
