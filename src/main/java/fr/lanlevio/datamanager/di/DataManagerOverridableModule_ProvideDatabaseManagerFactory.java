/*
 * Builds a DatabaseManager for Dagger by passing a Context, a Config and an SQLRequest, each taken
 * from its own injected provider, to the module's provideDatabaseManager. get() hands all four
 * held references to provideInstance, which resolves the three providers and calls
 * proxyProvideDatabaseManager, where a null result is rejected.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.globals.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvideDatabaseManagerFactory implements Factory<DatabaseManager> {
  private final DataManagerOverridableModule module;

  /**
   * The three dependencies are kept as providers, so none is resolved until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Config> configProvider;

  private final Provider<SQLRequest> sqlRequestProvider;

  public DataManagerOverridableModule_ProvideDatabaseManagerFactory(
      DataManagerOverridableModule module, Provider<Context> contextProvider,
      Provider<Config> configProvider, Provider<SQLRequest> sqlRequestProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.sqlRequestProvider = sqlRequestProvider;
  }

  @Override
  public DatabaseManager get() {
    return provideInstance(module, contextProvider, configProvider, sqlRequestProvider);
  }

  public static DataManagerOverridableModule_ProvideDatabaseManagerFactory create(
      DataManagerOverridableModule module, Provider<Context> contextProvider,
      Provider<Config> configProvider, Provider<SQLRequest> sqlRequestProvider) {
    return new DataManagerOverridableModule_ProvideDatabaseManagerFactory(module, contextProvider, configProvider, sqlRequestProvider);
  }

  public static DatabaseManager provideInstance(DataManagerOverridableModule module,
      Provider<Context> contextProvider, Provider<Config> configProvider,
      Provider<SQLRequest> sqlRequestProvider) {
    // Java evaluates these arguments left to right, so the Context, Config and SQLRequest are
    // fetched in that order on every call, and an exception from any of them stops the module
    // method from running.
    return proxyProvideDatabaseManager(module, contextProvider.get(), configProvider.get(), sqlRequestProvider.get());
  }

  public static DatabaseManager proxyProvideDatabaseManager(DataManagerOverridableModule instance,
      Context context, Config config, SQLRequest sqlRequest) {
    // A null DatabaseManager throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDatabaseManager(context, config, sqlRequest), "Cannot return null from a non-@Nullable @Provides method");
  }
}
