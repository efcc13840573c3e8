/*
 * Dagger members injector for RecipeDaoImpl that holds a DatabaseManager provider and sets one
 * instance on each DAO it injects, through BaseDao_MembersInjector.
 */
package com.lanlevio.edrive.manager.recipes.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDaoImpl_MembersInjector implements MembersInjector<RecipeDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public RecipeDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {  
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<RecipeDaoImpl> create(Provider<DatabaseManager> databaseManagerProvider) {
      return new RecipeDaoImpl_MembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(RecipeDaoImpl instance) {    
    // A new get() call is made for every instance, so each RecipeDaoImpl receives what the
    // provider returns at injection time.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
  }
}
