/*
 * Dagger members injector for IngredientDaoImpl that keeps a DatabaseManager provider and, on each
 * injectMembers call, sets one instance on the DAO through BaseDao_MembersInjector.
 */
package com.lanlevio.edrive.manager.recipes.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IngredientDaoImpl_MembersInjector implements MembersInjector<IngredientDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public IngredientDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {  
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<IngredientDaoImpl> create(Provider<DatabaseManager> databaseManagerProvider) {
      return new IngredientDaoImpl_MembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(IngredientDaoImpl instance) {    
    // get() runs on every injection, so each DAO receives whatever the provider returns at that
    // moment.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
  }
}
