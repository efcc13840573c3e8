/*
 * Gives a DuesDaoImpl its database manager. injectMembers takes one from the provider on each call
 * and hands it to the BaseDao injector, which sets the inherited field.
 */
package fr.lanlevio.datamanager.manager.dues.sql;

import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseDao_MembersInjector;

import javax.inject.Provider;

public final class DuesDaoImpl_MembersInjector implements MembersInjector<DuesDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public DuesDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<DuesDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider) {
    return new DuesDaoImpl_MembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(DuesDaoImpl instance) {
    // Only the inherited field is set, since DuesDaoImpl declares no injected fields of its own.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
  }
}
