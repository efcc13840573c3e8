/*
 * Makes an InDriveModeManager available for injection, taking it from provideInDriveModeManager()
 * on the stored module. get() and the static provideInstance() end in the same proxy method, where
 * a null result is rejected. No instance is kept between calls.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.indrivemode.InDriveModeManager;

public final class DataManagerDaggerModule_ProvideInDriveModeManagerFactory implements Factory<InDriveModeManager> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideInDriveModeManagerFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public InDriveModeManager get() {
    return provideInstance(module);
  }

  /**
   * Builds a factory around the given module without checking it, the same as calling the
   * constructor.
   */
  public static DataManagerDaggerModule_ProvideInDriveModeManagerFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideInDriveModeManagerFactory(module);
  }

  public static InDriveModeManager provideInstance(DataManagerDaggerModule module) {
    return proxyProvideInDriveModeManager(module);
  }

  public static InDriveModeManager proxyProvideInDriveModeManager(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideInDriveModeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
