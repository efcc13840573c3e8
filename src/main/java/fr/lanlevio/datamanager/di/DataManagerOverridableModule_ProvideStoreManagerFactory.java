/*
 * Produces StoreManager objects from the module's provideStoreManager, with a mandatory non-null
 * check. The instance method get and the static helpers all converge on that one call.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.store.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideStoreManagerFactory implements Factory<StoreManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideStoreManagerFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public StoreManager get() {
    // Nothing is memoized here, so every call repeats the module call.
    return provideInstance(module);
  }

  public static StoreManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideStoreManager(module);
  }

  public static DataManagerOverridableModule_ProvideStoreManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideStoreManagerFactory(module);
  }

  public static StoreManager proxyProvideStoreManager(DataManagerOverridableModule instance) {
    // Throws a NullPointerException with the given message if provideStoreManager returns null.
    return Preconditions.checkNotNull(instance.provideStoreManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
