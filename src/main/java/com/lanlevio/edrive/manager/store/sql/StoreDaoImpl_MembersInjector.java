/*
 * Fills an existing StoreDaoImpl's two injected fields, databaseManager through
 * BaseDao_MembersInjector and sqlRequest directly, each taken fresh from its provider on every
 * injectMembers call.
 */
package com.lanlevio.edrive.manager.store.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreDaoImpl_MembersInjector
    implements MembersInjector<StoreDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;
  private final Provider<SQLRequest> sqlRequestProvider;

  public StoreDaoImpl_MembersInjector(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.sqlRequestProvider = sqlRequestProvider;
  }

  @Override
  public void injectMembers(StoreDaoImpl instance) {
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    instance.sqlRequest = sqlRequestProvider.get();
  }

  /**
   * create just stores the two providers.
   */
  public static MembersInjector<StoreDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider) {
    return new StoreDaoImpl_MembersInjector(databaseManagerProvider, sqlRequestProvider);
  }

    /**
     * Static setter for sqlRequest alone, for callers that already hold the value; direct field
     * access works because the field is protected and the class shares its package.
     */
    public static void injectSqlRequest(StoreDaoImpl instance, SQLRequest sqlRequest) {
        instance.sqlRequest = sqlRequest;
    }
}
