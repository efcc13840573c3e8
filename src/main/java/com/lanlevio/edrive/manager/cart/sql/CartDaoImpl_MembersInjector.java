/*
 * Supplies CartDaoImpl's database dependency. It keeps a Provider of DatabaseManager, and each
 * injectMembers call takes one DatabaseManager from it and passes that, with the instance, to
 * BaseDao's injector. create is a static factory that wraps the same constructor.
 */
package com.lanlevio.edrive.manager.cart.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartDaoImpl_MembersInjector implements MembersInjector<CartDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public CartDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<CartDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider) {
    return new CartDaoImpl_MembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(CartDaoImpl instance) {
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
  }
}
