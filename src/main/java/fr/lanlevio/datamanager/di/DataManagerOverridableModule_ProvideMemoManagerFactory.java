/*
 * Supplies a MemoManager for Dagger from the module's provideMemoManager. get() forwards through
 * provideInstance to proxyProvideMemoManager, where a null result is rejected.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.memo.MemoManager;

public final class DataManagerOverridableModule_ProvideMemoManagerFactory implements Factory<MemoManager> {
  /**
   * Set once in the constructor and used on every get(), and the factory holds no other state.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideMemoManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public MemoManager get() {
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideMemoManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideMemoManagerFactory(module);
  }

  public static MemoManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideMemoManager(module);
  }

  public static MemoManager proxyProvideMemoManager(DataManagerOverridableModule instance) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMemoManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
