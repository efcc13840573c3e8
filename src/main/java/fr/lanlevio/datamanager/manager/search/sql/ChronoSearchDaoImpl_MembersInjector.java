/*
 * Dagger members injector for ChronoSearchDaoImpl. It sets the inherited database manager, SQL
 * request and RecipeDao fields, then this class's own RecipeDao field, each from its provider.
 */
package fr.lanlevio.datamanager.manager.search.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChronoSearchDaoImpl_MembersInjector implements MembersInjector<ChronoSearchDaoImpl> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again.
   */
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<SQLRequest> sqlRequestProvider;

  private final Provider<RecipeDao> recipeDaoProvider;

  public ChronoSearchDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider, Provider<RecipeDao> recipeDaoProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.sqlRequestProvider = sqlRequestProvider;
    this.recipeDaoProvider = recipeDaoProvider;
  }

  public static MembersInjector<ChronoSearchDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<SQLRequest> sqlRequestProvider,
      Provider<RecipeDao> recipeDaoProvider) {
    return new ChronoSearchDaoImpl_MembersInjector(databaseManagerProvider, sqlRequestProvider, recipeDaoProvider);
  }

  @Override
  public void injectMembers(ChronoSearchDaoImpl instance) {
    // Superclass fields are set first, following the class hierarchy, before the subclass field.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    SearchDaoImpl_MembersInjector.injectSqlRequest(instance, sqlRequestProvider.get());
    SearchDaoImpl_MembersInjector.injectRecipeDao(instance, recipeDaoProvider.get());
    // Calls recipeDaoProvider.get() a second time; unless the provider is scoped, the subclass
    // field and the inherited one can receive different RecipeDao instances.
    injectRecipeDao(instance, recipeDaoProvider.get());
  }

  /**
   * Used by injectMembers; writes the package-private field directly.
   */
  public static void injectRecipeDao(ChronoSearchDaoImpl instance, RecipeDao recipeDao) {
    instance.recipeDao = recipeDao;
  }
}
