/*
 * Gives a UserDaoImpl its database manager. injectMembers takes a DatabaseManager from the
 * provider and passes it, with the instance, to the static injectDatabaseManager, which assigns
 * the field.
 */
package com.lanlevio.edrive.manager.user.sql;

import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDaoImpl_MembersInjector implements MembersInjector<UserDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public UserDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<UserDaoImpl> create(Provider<DatabaseManager> databaseManagerProvider) {
    return new UserDaoImpl_MembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(UserDaoImpl instance) {
    // The provider is asked again on each injection rather than once in the constructor.
    injectDatabaseManager(instance, databaseManagerProvider.get());
  }

  public static void injectDatabaseManager(UserDaoImpl instance, DatabaseManager databaseManager) {
    // A direct assignment from another class, so the target field cannot be private.
    instance.databaseManager = databaseManager;
  }
}
