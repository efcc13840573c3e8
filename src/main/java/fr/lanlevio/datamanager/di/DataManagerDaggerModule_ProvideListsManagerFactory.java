/*
 * Returns the ListsManager produced by DataManagerDaggerModule.provideListsManager(), calling
 * through get(), provideInstance() and proxyProvideListsManager() on each request with nothing
 * cached.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.lists.ListsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideListsManagerFactory implements Factory<ListsManager> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideListsManagerFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public ListsManager get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideListsManagerFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideListsManagerFactory(module);
  }

  /**
   * Static form of get() for callers that hold a module but no factory; it performs the same null
   * check.
   */
  public static ListsManager provideInstance(DataManagerDaggerModule module) {
    return proxyProvideListsManager(module);
  }

  public static ListsManager proxyProvideListsManager(DataManagerDaggerModule instance) {
    // A null manager throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideListsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
