/*
 * Hands out PopinNHellobarManager objects by delegating to
 * DataManagerDaggerModule.providePopinNHellobarManager; each call runs from get() to
 * provideInstance to the proxy method, which rejects a null result.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManager;

public final class DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory implements Factory<PopinNHellobarManager> {
  /**
   * Set once in the constructor; each get() calls the module again, so whether the same manager
   * comes back depends on the module.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public PopinNHellobarManager get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory(module);
  }

  public static PopinNHellobarManager provideInstance(DataManagerDaggerModule module) {
    return proxyProvidePopinNHellobarManager(module);
  }

  /**
   * Throws NullPointerException carrying the fixed message when the module returns null, so
   * callers of get() never receive null.
   */
  public static PopinNHellobarManager proxyProvidePopinNHellobarManager(
      DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.providePopinNHellobarManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
