/*
 * Hands out PlusDao objects by calling the module's providePlusDao and checking that the result is
 * non-null. The static create and proxy methods let callers build the factory or bypass it while
 * keeping the same null check.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.plus.sql.PlusDao;

public final class DataManagerOverridableModule_ProvidePlusDaoFactory implements Factory<PlusDao> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvidePlusDaoFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public PlusDao get() {
    return provideInstance(module);
  }

  public static PlusDao provideInstance(DataManagerOverridableModule module) {
    return proxyProvidePlusDao(module);
  }

  public static DataManagerOverridableModule_ProvidePlusDaoFactory create(DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvidePlusDaoFactory(module);
  }

  public static PlusDao proxyProvidePlusDao(DataManagerOverridableModule instance) {
    // A null return here surfaces as a NullPointerException at injection time rather than later at
    // use.
    return Preconditions.checkNotNull(instance.providePlusDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
