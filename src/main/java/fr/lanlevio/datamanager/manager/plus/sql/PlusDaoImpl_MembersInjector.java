/*
 * Dagger members injector for PlusDaoImpl. It holds a DatabaseManager provider and, on each
 * injectMembers call, takes one instance from it and hands it to BaseDao_MembersInjector, which
 * sets the field PlusDaoImpl inherits from BaseDao.
 */
package fr.lanlevio.datamanager.manager.plus.sql;

import com.lanlevio.edrive.db.DatabaseManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseDao_MembersInjector;

import javax.inject.Provider;

public final class PlusDaoImpl_MembersInjector
    implements MembersInjector<PlusDaoImpl> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  public PlusDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
  }

  public static MembersInjector<PlusDaoImpl> create(
      Provider<DatabaseManager> databaseManagerProvider) {
    return new PlusDaoImpl_MembersInjector(databaseManagerProvider);
  }

  @Override
  public void injectMembers(PlusDaoImpl instance) {
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
  }
}
