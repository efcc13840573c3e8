/*
 * Supplies a DatabaseManager by resolving a Config and an SQLRequest from their providers and
 * passing both to the module's provideDatabaseManager. create or the constructor stores the module
 * and the two providers. Then get, provideInstance and proxyProvideDatabaseManager form a chain,
 * and each step removes one layer of wrapping. Nothing is cached, so every get call resolves both
 * providers and calls the module again.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.globals.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChronoDriveDaggerModule_ProvideDatabaseManagerFactory implements Factory<DatabaseManager> {
  private final ChronoDriveDaggerModule module;

  private final Provider<Config> configProvider;

  private final Provider<SQLRequest> sqlRequestProvider;

  public ChronoDriveDaggerModule_ProvideDatabaseManagerFactory(ChronoDriveDaggerModule module,
      Provider<Config> configProvider, Provider<SQLRequest> sqlRequestProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.sqlRequestProvider = sqlRequestProvider;
  }

  @Override
  public DatabaseManager get() {
    return provideInstance(module, configProvider, sqlRequestProvider);
  }

  public static ChronoDriveDaggerModule_ProvideDatabaseManagerFactory create(
      ChronoDriveDaggerModule module, Provider<Config> configProvider,
      Provider<SQLRequest> sqlRequestProvider) {
    return new ChronoDriveDaggerModule_ProvideDatabaseManagerFactory(module, configProvider, sqlRequestProvider);
  }

  public static DatabaseManager provideInstance(ChronoDriveDaggerModule module,
      Provider<Config> configProvider, Provider<SQLRequest> sqlRequestProvider) {
    // Java evaluates arguments left to right, so Config is resolved before SQLRequest. Both are
    // fetched again on every call.
    return proxyProvideDatabaseManager(module, configProvider.get(), sqlRequestProvider.get());
  }

  public static DatabaseManager proxyProvideDatabaseManager(ChronoDriveDaggerModule instance,
      Config config, SQLRequest sqlRequest) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideDatabaseManager(config, sqlRequest), "Cannot return null from a non-@Nullable @Provides method");
  }
}
