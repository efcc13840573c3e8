/*
 * Sets the provider field of a SortProductByCategoryRootAndOrder.Provider from the
 * javax.inject.Provider stored at construction. injectMembers forwards to the static
 * injectProvider, which SortProductByCategoryRootAndOrder_Provider_Factory also calls directly
 * after building a Provider.
 */
package fr.lanlevio.datamanager.manager.shelves.comparator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortProductByCategoryRootAndOrder_Provider_MembersInjector
    implements MembersInjector<SortProductByCategoryRootAndOrder.Provider> {
  private final Provider<SortProductByCategoryRootAndOrder> providerProvider;

  public SortProductByCategoryRootAndOrder_Provider_MembersInjector(
      Provider<SortProductByCategoryRootAndOrder> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<SortProductByCategoryRootAndOrder.Provider> create(
      Provider<SortProductByCategoryRootAndOrder> providerProvider) {
    return new SortProductByCategoryRootAndOrder_Provider_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(SortProductByCategoryRootAndOrder.Provider instance) {
    injectProvider(instance, providerProvider);
  }

  public static void injectProvider(
      SortProductByCategoryRootAndOrder.Provider instance,
      Provider<SortProductByCategoryRootAndOrder> provider) {
    // Replaces whatever the Provider's own constructor injected; passing null makes its later
    // get() throw NullPointerException.
    instance.provider = provider;
  }
}
