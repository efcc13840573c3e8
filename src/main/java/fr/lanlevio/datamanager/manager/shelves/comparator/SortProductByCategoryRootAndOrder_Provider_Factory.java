/*
 * Builds SortProductByCategoryRootAndOrder.Provider objects for Dagger. get() and
 * provideInstance() run the constructor and then set the new object's provider field from the
 * javax.inject.Provider this factory holds. newProvider() only runs the constructor and skips that
 * assignment.
 */
package fr.lanlevio.datamanager.manager.shelves.comparator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortProductByCategoryRootAndOrder_Provider_Factory
    implements Factory<SortProductByCategoryRootAndOrder.Provider> {
  private final Provider<SortProductByCategoryRootAndOrder> providerProvider;

  public SortProductByCategoryRootAndOrder_Provider_Factory(
      Provider<SortProductByCategoryRootAndOrder> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public SortProductByCategoryRootAndOrder.Provider get() {
    return provideInstance(providerProvider);
  }

  public static SortProductByCategoryRootAndOrder.Provider provideInstance(
      Provider<SortProductByCategoryRootAndOrder> providerProvider) {
    // The constructor already calls inject on the shared DI component, so the field may be written
    // twice; the assignment below runs last, and its value is the one get() uses.
    SortProductByCategoryRootAndOrder.Provider instance =
        new SortProductByCategoryRootAndOrder.Provider();
    SortProductByCategoryRootAndOrder_Provider_MembersInjector.injectProvider(
        instance, providerProvider);
    return instance;
  }

  public static SortProductByCategoryRootAndOrder_Provider_Factory create(
      Provider<SortProductByCategoryRootAndOrder> providerProvider) {
    return new SortProductByCategoryRootAndOrder_Provider_Factory(providerProvider);
  }

  /**
   * The returned object keeps whatever value the constructor's component injection put in its
   * provider field.
   */
  public static SortProductByCategoryRootAndOrder.Provider newProvider() {
    return new SortProductByCategoryRootAndOrder.Provider();
  }
}
