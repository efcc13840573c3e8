/*
 * Dagger members injector for ShelveRecipeDaoImpl. On each injectMembers call it takes a
 * DatabaseManager from its provider and hands it to BaseDao's injector, which sets the inherited
 * field. The static create method is a factory equivalent to the constructor.
 */
package com.lanlevio.edrive.manager.recipes.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShelveRecipeDaoImpl_MembersInjector implements MembersInjector<ShelveRecipeDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public ShelveRecipeDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<ShelveRecipeDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider) {
    return new ShelveRecipeDaoImpl_MembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(ShelveRecipeDaoImpl instance) {
    // get() is called on every injection, so whether instances share one DatabaseManager depends
    // on how that provider is bound.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
  }
}
