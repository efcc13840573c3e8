/*
 * Sets a BaseDao's databaseManager field from a provider held since construction. injectMembers
 * fetches one value from the provider on each call and passes it to the static setter. That setter
 * can also be used directly to assign a known instance.
 */
package com.lanlevio.edrive;

import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDao_MembersInjector implements MembersInjector<BaseDao> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public BaseDao_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<BaseDao> create(Provider<DatabaseManager> databaseManagerProvider) {
    return new BaseDao_MembersInjector(databaseManagerProvider);
  }

  public static void injectDatabaseManager(BaseDao instance, DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }

  @Override
  public void injectMembers(BaseDao instance) {
    injectDatabaseManager(instance, databaseManagerProvider.get());
  }
}
