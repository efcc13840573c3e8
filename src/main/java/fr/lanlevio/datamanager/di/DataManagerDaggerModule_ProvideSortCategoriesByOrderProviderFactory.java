/*
 * Provides a SortCategoriesByOrder.Provider, the nested Provider type rather than
 * SortCategoriesByOrder itself, by forwarding to
 * DataManagerDaggerModule.provideSortCategoriesByOrderProvider and rejecting null.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder;

public final class DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory implements Factory<SortCategoriesByOrder.Provider> {
  /**
   * Module queried anew on each request; no value is retained here.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  /**
   * Routes through provideInstance using the stored module.
   */
  @Override
  public SortCategoriesByOrder.Provider get() {
    return provideInstance(module);
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory(module);
  }

  public static SortCategoriesByOrder.Provider provideInstance(DataManagerDaggerModule module) {
    return proxyProvideSortCategoriesByOrderProvider(module);
  }

  /**
   * Non-null results pass through unchanged; null triggers NullPointerException with the quoted
   * message.
   */
  public static SortCategoriesByOrder.Provider proxyProvideSortCategoriesByOrderProvider(
      DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSortCategoriesByOrderProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
