/*
 * Fills the injected fields of a SearchDaoImpl from one provider per dependency. On injectMembers
 * it asks each provider for a value and writes it into the instance. databaseManager belongs to
 * BaseDao, so BaseDao's injector sets it first; sqlRequest and recipeDao are then set directly.
 * That direct write works because both fields are protected and this class is in the same package.
 * Each call asks the providers again, so whether two instances share an object depends on the
 * providers.
 */
package com.lanlevio.edrive.manager.search.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDaoImpl_MembersInjector implements MembersInjector<SearchDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<SQLRequest> sqlRequestProvider;

  private final Provider<RecipeDao> recipeDaoProvider;

  public SearchDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider, Provider<RecipeDao> recipeDaoProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.sqlRequestProvider = sqlRequestProvider;
    this.recipeDaoProvider = recipeDaoProvider;
  }

  public static MembersInjector<SearchDaoImpl> create(Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider, Provider<RecipeDao> recipeDaoProvider) {
    return new SearchDaoImpl_MembersInjector(databaseManagerProvider, sqlRequestProvider, recipeDaoProvider);
  }

  @Override
  public void injectMembers(SearchDaoImpl instance) {
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    injectSqlRequest(instance, sqlRequestProvider.get());
    injectRecipeDao(instance, recipeDaoProvider.get());
  }

  public static void injectSqlRequest(SearchDaoImpl instance, SQLRequest sqlRequest) {
    instance.sqlRequest = sqlRequest;
  }

  public static void injectRecipeDao(SearchDaoImpl instance, RecipeDao recipeDao) {
    instance.recipeDao = recipeDao;
  }
}
