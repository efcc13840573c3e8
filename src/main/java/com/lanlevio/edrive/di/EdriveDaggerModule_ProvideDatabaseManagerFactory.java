/*
 * Builds a DatabaseManager from a Config and an SQLRequest by calling
 * EdriveDaggerModule.provideDatabaseManager. Unlike the module-only factories, it keeps two
 * Providers and resolves both anew on every get(), Config first and SQLRequest second. It then
 * hands both to the module, and a null manager ends in NullPointerException.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.globals.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EdriveDaggerModule_ProvideDatabaseManagerFactory
    implements Factory<DatabaseManager> {
  private final EdriveDaggerModule module;
  /**
   * Queried once per get(); whether the Config is the same each time or fresh is up to this
   * provider.
   */
  private final Provider<Config> configProvider;
  private final Provider<SQLRequest> sqlRequestProvider;

  public EdriveDaggerModule_ProvideDatabaseManagerFactory(EdriveDaggerModule module,
      Provider<Config> configProvider, Provider<SQLRequest> sqlRequestProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.sqlRequestProvider = sqlRequestProvider;
  }

  @Override public DatabaseManager get() {
    return provideInstance(module, configProvider, sqlRequestProvider);
  }

  public static EdriveDaggerModule_ProvideDatabaseManagerFactory create(EdriveDaggerModule module,
      Provider<Config> configProvider, Provider<SQLRequest> sqlRequestProvider) {
    return new EdriveDaggerModule_ProvideDatabaseManagerFactory(module, configProvider,
        sqlRequestProvider);
  }

  public static DatabaseManager provideInstance(EdriveDaggerModule module,
      Provider<Config> configProvider, Provider<SQLRequest> sqlRequestProvider) {
    // Java evaluates arguments left to right, so the config provider runs before the SQL request
    // provider, and both run before the module method.
    return proxyProvideDatabaseManager(module, configProvider.get(), sqlRequestProvider.get());
  }

  /**
   * Callable directly with ready-made values, bypassing both providers entirely.
   */
  public static DatabaseManager proxyProvideDatabaseManager(EdriveDaggerModule instance,
      Config config, SQLRequest sqlRequest) {
    return Preconditions.checkNotNull(instance.provideDatabaseManager(config, sqlRequest),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
