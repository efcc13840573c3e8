/*
 * Supplies a DuesDao for Dagger from the module's provideDuesDao. get() forwards through
 * provideInstance to proxyProvideDuesDao, which rejects a null result.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;

public final class DataManagerOverridableModule_ProvideDuesDaoFactory implements Factory<DuesDao> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideDuesDaoFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public DuesDao get() {
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideDuesDaoFactory create(
      DataManagerOverridableModule module) {
    // Each create call builds a new factory tied to the given module, like the constructor.
    return new DataManagerOverridableModule_ProvideDuesDaoFactory(module);
  }

  public static DuesDao provideInstance(DataManagerOverridableModule module) {
    return proxyProvideDuesDao(module);
  }

  public static DuesDao proxyProvideDuesDao(DataManagerOverridableModule instance) {
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDuesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
