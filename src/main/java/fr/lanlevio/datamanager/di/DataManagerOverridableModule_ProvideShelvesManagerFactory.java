/*
 * Supplies ShelvesManager to the injection graph. The factory keeps a module reference and, on
 * each get call, invokes provideShelvesManager, then rejects null with a NullPointerException.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideShelvesManagerFactory implements Factory<ShelvesManager> {
  /**
   * Supplied at construction and reused for every get.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideShelvesManagerFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ShelvesManager get() {
    return provideInstance(module);
  }

  public static ShelvesManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideShelvesManager(module);
  }

  public static DataManagerOverridableModule_ProvideShelvesManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideShelvesManagerFactory(module);
  }

  public static ShelvesManager proxyProvideShelvesManager(DataManagerOverridableModule instance) {
    // Static entry point that lets other code obtain a checked ShelvesManager directly from a
    // module without building this factory.
    return Preconditions.checkNotNull(instance.provideShelvesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
