/*
 * Supplies an LvdManager from DataManagerDaggerModule.provideLvdManager(), reaching it through
 * get(), provideInstance() and proxyProvideLvdManager() on every request.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.lvd.LvdManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideLvdManagerFactory implements Factory<LvdManager> {
  /**
   * The factory's only state; it keeps no manager, so repeated get() calls return whatever the
   * module returns each time.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideLvdManagerFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public LvdManager get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideLvdManagerFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideLvdManagerFactory(module);
  }

  public static LvdManager provideInstance(DataManagerDaggerModule module) {
    return proxyProvideLvdManager(module);
  }

  public static LvdManager proxyProvideLvdManager(DataManagerDaggerModule instance) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideLvdManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
