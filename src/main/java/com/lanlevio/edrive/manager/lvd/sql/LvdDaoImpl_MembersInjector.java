/*
 * Sets the two injected fields of LvdDaoImpl. databaseManager is declared on BaseDao, so its
 * assignment is delegated to BaseDao_MembersInjector. sqlRequest is assigned here. Each
 * injectMembers call takes a value from both providers.
 */
package com.lanlevio.edrive.manager.lvd.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LvdDaoImpl_MembersInjector implements MembersInjector<LvdDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<SQLRequest> sqlRequestProvider;

  public LvdDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.sqlRequestProvider = sqlRequestProvider;
  }

  public static MembersInjector<LvdDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider, Provider<SQLRequest> sqlRequestProvider) {
    return new LvdDaoImpl_MembersInjector(databaseManagerProvider, sqlRequestProvider);
  }

  public static void injectSqlRequest(LvdDaoImpl instance, SQLRequest sqlRequest) {
    instance.sqlRequest = sqlRequest;
  }

  @Override
  public void injectMembers(LvdDaoImpl instance) {
    // The inherited field is set through the base class injector, so that base logic stays in one
    // place.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    injectSqlRequest(instance, sqlRequestProvider.get());
  }
}
