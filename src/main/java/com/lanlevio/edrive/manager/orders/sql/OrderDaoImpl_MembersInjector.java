/*
 * Fills the three injected fields of an OrderDaoImpl from providers. injectMembers first sets
 * databaseManager through BaseDao's injector, then sets sqlRequest and shelvesManager through the
 * static setters, reading each provider once per call. The static setters assign the fields
 * directly, which works because they sit in OrderDaoImpl's package and its fields are protected.
 */
package com.lanlevio.edrive.manager.orders.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDaoImpl_MembersInjector implements MembersInjector<OrderDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<SQLRequest> sqlRequestProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  public OrderDaoImpl_MembersInjector(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.sqlRequestProvider = sqlRequestProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
  }

  public static MembersInjector<OrderDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider,
      Provider<ShelvesManager> shelvesManagerProvider) {
    return new OrderDaoImpl_MembersInjector(
        databaseManagerProvider, sqlRequestProvider, shelvesManagerProvider);
  }

  @Override
  public void injectMembers(OrderDaoImpl instance) {
    // get is called on every injection, so whether instances are shared depends on how the
    // providers are bound.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    injectSqlRequest(instance, sqlRequestProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
  }

  public static void injectSqlRequest(OrderDaoImpl instance, SQLRequest sqlRequest) {
    instance.sqlRequest = sqlRequest;
  }

  public static void injectShelvesManager(OrderDaoImpl instance, ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }
}
