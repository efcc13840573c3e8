/*
 * Supplies a ListsDaoImpl instance with its database manager, taken from a provider and set
 * through the base DAO's injector.
 */
package com.lanlevio.edrive.manager.lists.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListsDaoImpl_MembersInjector implements MembersInjector<ListsDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public ListsDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public void injectMembers(ListsDaoImpl instance) {
    // Draws a value from the provider on each call and stores it in the field inherited from
    // BaseDao.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
  }

  public static MembersInjector<ListsDaoImpl> create(Provider<DatabaseManager> databaseManagerProvider) {
    return new ListsDaoImpl_MembersInjector(databaseManagerProvider);
  }
}
