/*
 * Supplies SQLRequest objects by calling the module's provideSQLRequest through a fixed chain of
 * get, provideInstance and proxyProvideSQLRequest. A null result is rejected with a
 * NullPointerException.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.db.SQLRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideSQLRequestFactory implements Factory<SQLRequest> {
  /**
   * The only state; it is final, so the module backing this factory cannot be swapped after
   * construction.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideSQLRequestFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public SQLRequest get() {
    return provideInstance(module);
  }

  public static SQLRequest provideInstance(DataManagerOverridableModule module) {
    return proxyProvideSQLRequest(module);
  }

  public static DataManagerOverridableModule_ProvideSQLRequestFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideSQLRequestFactory(module);
  }

  public static SQLRequest proxyProvideSQLRequest(DataManagerOverridableModule instance) {
    // Whether calls return a shared SQLRequest is decided by the module, not here.
    return Preconditions.checkNotNull(instance.provideSQLRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
