/*
 * Injects the two dependencies a ShelvesDaoImpl needs, each taken from its Provider at injection
 * time. The database manager goes through the base class's injector, and the SQL request is
 * assigned straight into the DAO's field.
 */
package com.lanlevio.edrive.manager.shelves.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelvesDaoImpl_MembersInjector implements MembersInjector<ShelvesDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<SQLRequest> sqlRequestProvider;

  public ShelvesDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.sqlRequestProvider = sqlRequestProvider;
  }

  public static MembersInjector<ShelvesDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider, Provider<SQLRequest> sqlRequestProvider) {
    return new ShelvesDaoImpl_MembersInjector(databaseManagerProvider, sqlRequestProvider);
  }

  public static void injectSqlRequest(ShelvesDaoImpl instance, SQLRequest sqlRequest) {
    instance.sqlRequest = sqlRequest;
  }

  @Override
  public void injectMembers(ShelvesDaoImpl instance) {
    // The inherited database manager is set before the subclass's own field. Each call to
    // injectMembers pulls fresh values from both providers.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    injectSqlRequest(instance, sqlRequestProvider.get());
  }
}
