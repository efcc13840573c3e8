/*
 * Resolves SmartFinderManager for injection from DataManagerDaggerModule; get() delegates to
 * provideInstance, which delegates to the proxy that calls provideSmartFinderManager and checks
 * for null.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.search.SmartFinderManager;

public final class DataManagerDaggerModule_ProvideSmartFinderManagerFactory implements Factory<SmartFinderManager> {
  /**
   * Source of every instance; a new module call happens per get().
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSmartFinderManagerFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public SmartFinderManager get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideSmartFinderManagerFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSmartFinderManagerFactory(module);
  }

  public static SmartFinderManager provideInstance(DataManagerDaggerModule module) {
    return proxyProvideSmartFinderManager(module);
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException with the fixed message,
   * so get() never returns null.
   */
  public static SmartFinderManager proxyProvideSmartFinderManager(
      DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSmartFinderManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
