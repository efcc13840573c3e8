/*
 * Dagger members injector that sets a BaseDao's databaseManager field. create wraps a provider,
 * and injectMembers fetches a value from it at injection time. It passes that value to the static
 * setter, which other injectors can also call directly.
 */
package fr.lanlevio.datamanager;

import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseDao_MembersInjector implements MembersInjector<BaseDao> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public BaseDao_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<BaseDao> create(Provider<DatabaseManager> databaseManagerProvider) {
    return new BaseDao_MembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(BaseDao instance) {
    injectDatabaseManager(instance, databaseManagerProvider.get());
  }

  public static void injectDatabaseManager(BaseDao instance, DatabaseManager databaseManager) {
    instance.databaseManager = databaseManager;
  }
}
