/*
 * Dagger members injector for TopCartDaoImpl. It holds a Provider of DatabaseManager and, on
 * injectMembers, fetches a manager and hands it to BaseDao_MembersInjector to set as the
 * instance's inherited database manager.
 */
package com.lanlevio.edrive.manager.topcart.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopCartDaoImpl_MembersInjector implements MembersInjector<TopCartDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public TopCartDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<TopCartDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider) {
    return new TopCartDaoImpl_MembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(TopCartDaoImpl instance) {
    // The provider is asked anew at each injection, so its scoping decides whether DAO instances
    // share one manager.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
  }
}
