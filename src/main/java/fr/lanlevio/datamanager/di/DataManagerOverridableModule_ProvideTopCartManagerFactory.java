/*
 * Produces TopCartManager instances. Each get passes through provideInstance and
 * proxyProvideTopCartManager to the module's provideTopCartManager, whose result must be non-null
 * or a NullPointerException is thrown.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.topcart.TopCartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideTopCartManagerFactory implements Factory<TopCartManager> {
  /**
   * Final reference fixed at construction and read on every get.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideTopCartManagerFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public TopCartManager get() {
    return provideInstance(module);
  }

  public static TopCartManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideTopCartManager(module);
  }

  public static DataManagerOverridableModule_ProvideTopCartManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideTopCartManagerFactory(module);
  }

  /**
   * Callable statically by code that already holds a module and wants the same null check.
   */
  public static TopCartManager proxyProvideTopCartManager(DataManagerOverridableModule instance) {
    return Preconditions.checkNotNull(instance.provideTopCartManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
