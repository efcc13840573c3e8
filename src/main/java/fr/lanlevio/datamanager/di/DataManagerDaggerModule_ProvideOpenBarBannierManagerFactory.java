/*
 * Yields an OpenBarBannierManager for injection by calling provideOpenBarBannierManager() on the
 * held module. get() passes through provideInstance() into proxyProvideOpenBarBannierManager(),
 * which throws rather than return null. The factory stores only the module.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.openbar.OpenBarBannierManager;

public final class DataManagerDaggerModule_ProvideOpenBarBannierManagerFactory implements Factory<OpenBarBannierManager> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideOpenBarBannierManagerFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public OpenBarBannierManager get() {
    return provideInstance(module);
  }

  /**
   * Gives the same result as the constructor; neither checks that the module is non-null, so a
   * null one fails later when get() dereferences it.
   */
  public static DataManagerDaggerModule_ProvideOpenBarBannierManagerFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideOpenBarBannierManagerFactory(module);
  }

  public static OpenBarBannierManager provideInstance(DataManagerDaggerModule module) {
    return proxyProvideOpenBarBannierManager(module);
  }

  public static OpenBarBannierManager proxyProvideOpenBarBannierManager(
      DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideOpenBarBannierManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
