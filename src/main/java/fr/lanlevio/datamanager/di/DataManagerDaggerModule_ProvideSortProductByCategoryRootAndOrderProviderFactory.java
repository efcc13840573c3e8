/*
 * Supplies a SortProductByCategoryRootAndOrder.Provider, the nested Provider type, from
 * DataManagerDaggerModule. Each get() goes to provideInstance and then to the proxy, which calls
 * provideSortProductByCategoryRootAndOrderProvider and fails on null.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;

public final class DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory implements Factory<SortProductByCategoryRootAndOrder.Provider> {
  /**
   * Only field; held for the factory's lifetime and called on every get().
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  /**
   * Instance entry point; the static methods below do the actual work.
   */
  @Override
  public SortProductByCategoryRootAndOrder.Provider get() {
    return provideInstance(module);
  }

  /**
   * Static alternative to new, taking the same module.
   */
  public static DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory(module);
  }

  public static SortProductByCategoryRootAndOrder.Provider provideInstance(
      DataManagerDaggerModule module) {
    return proxyProvideSortProductByCategoryRootAndOrderProvider(module);
  }

  /**
   * Throws NullPointerException with the quoted message if the module returns null.
   */
  public static SortProductByCategoryRootAndOrder.Provider proxyProvideSortProductByCategoryRootAndOrderProvider(
      DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSortProductByCategoryRootAndOrderProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
